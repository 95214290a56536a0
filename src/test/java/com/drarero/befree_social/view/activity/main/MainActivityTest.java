/*
 * Exercises the main screen against the stub backend. The drawer header and the replies counter
 * fill in after loading. Version properties in the backend store raise either a warning or a
 * critical dialog that closes the screen. Only a shop member may start a new photoreport, and
 * logout clears the saved token, the login data and the registered device.
 */
package com.drarero.befree_social.view.activity.main;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.util.Constants;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    /**
     * The sign-in is stored before setup, which builds the activity and runs its lifecycle in one
     * call.
     */
    private MainActivity open(String login) {
        backend.signIn(login);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void drawerShowsTheProfileAndTheRepliesCounter() {
        MainActivity main = open("petrov");
        NavigationView nav = main.findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.userName);
        TextView role = nav.getHeaderView(0).findViewById(R.id.userRole);
        // The header texts stay empty until the profile arrives, so the wait keys on a non-empty
        // name.
        waitUntil("the profile", () -> name.getText().length() > 0);
        assertEquals("Дмитрий Петров", name.getText().toString());
        assertEquals("Продавец-консультант", role.getText().toString());

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        TextView replies = (TextView) nav.getMenu().findItem(R.id.nav_replies).getActionView();
        // The action view's text can be null before the counters load, so the null check guards
        // the length call.
        waitUntil("the counters", () -> replies.getText() != null && replies.getText().length() > 0);
        assertEquals("1", replies.getText().toString());
    }

    @Test
    public void outdatedVersionsAreReported() {
        // The version property is put in the backend store before the screen opens, so the check
        // made while opening sees it.
        backend.backend().getStore().setProperty(Constants.CHECK_VERSION_WARNING, "19020000");
        open("petrov");
        waitUntil("the warning", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Пожалуйста, обновите версию.",
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.dismiss();

        backend.backend().getStore().setProperty(Constants.CHECK_VERSION_CRITICAL, "19020000");
        MainActivity main = open("petrov");
        // getLatestDialog still returns the dismissed warning until a new dialog shows, so the
        // wait compares by identity against it.
        waitUntil("the critical message", () -> ShadowDialog.getLatestDialog() != warning);
        AlertDialog critical = (AlertDialog) ShadowDialog.getLatestDialog();
        critical.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the critical dialog must close the screen itself, not just the dialog.
        waitUntil("the screen to close", main::isFinishing);
    }

    @Test
    public void photoreportsAreCreatedOnlyFromShops() {
        MainActivity regional = open("kuznetsov");
        regional.onCreatePhotoreportButtonPressed();
        // This refusal is asserted with no wait, so the toast has to appear synchronously for a
        // user outside any shop.
        assertEquals("Отчет можно создать только если вы состоите в магазине", ShadowToast.getTextOfLatestToast());

        MainActivity shop = open("petrov");
        shop.onCreatePhotoreportButtonPressed();
        // For a shop member, the creation fragment is added under its class's simple name as its
        // tag, and only after loading, hence the wait.
        waitUntil("the new photoreport", () -> shop.getSupportFragmentManager()
                .findFragmentByTag(CreatePhotoreportFragment.class.getSimpleName()) != null);
    }

    @Test
    public void logoutForgetsTheDeviceAndTheToken() {
        // StubBackendRule.logIn, unlike signIn, returns an already open main screen. The device
        // record is awaited so that the logout below has one to remove.
        MainActivity main = StubBackendRule.logIn("petrov");
        waitUntil("the device", () -> !backend.backend().getStore().all("devices").isEmpty());

        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_exit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextActivity(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // The token is expected to be reset to an empty string, while the login data is removed
        // outright.
        assertEquals("", StubBackendRule.preferences().getToken());
        assertNull(StubBackendRule.preferences().getLoginData());
        // The device registered after login must also be deleted from the backend store.
        assertTrue(backend.backend().getStore().all("devices").isEmpty());
    }
}
