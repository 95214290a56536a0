/*
 * Opens the library section of the main screen as a signed-in user and checks what it shows: the
 * title, and a web view that loads the stub backend's root address with no extra request headers.
 * It then taps the menu icon and checks that the navigation drawer starts to move. The section is
 * chosen by calling the activity's selection handler with the library menu item.
 */
package com.drarero.befree_social.view.fragments.library;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void showsTheLibraryPageAndItsMenuOpensTheDrawer() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Hands the menu item straight to the activity's handler instead of tapping the drawer
        // row, so the drawer stays closed for the check at the end.
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_library));
        // The web view is searched until it is found, because the library fragment puts it in
        // place only after the selection has been handled.
        waitUntil("the library", () -> main.findViewById(R.id.webView) != null);
        assertEquals("Библиотека", ((TextView) main.findViewById(R.id.title)).getText().toString());
        WebView page = main.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:" + backend.backend().getPort() + "/", shadowOf(page).getLastLoadedUrl());
        // Accepts either no header map or an empty one, so the check fails only when the page was
        // loaded with headers.
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders() == null
                || shadowOf(page).getLastAdditionalHttpHeaders().isEmpty());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        List<Integer> drawerStates = new ArrayList<>();
        // Every drawer state change is recorded in order, so the check below also fails on extra
        // or missing states.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerStates.add(newState);
            }
        });
        main.findViewById(R.id.menuIcon).performClick();
        // A single STATE_SETTLING entry means the tap started the drawer's opening movement and
        // nothing else was reported.
        assertEquals(List.of(DrawerLayout.STATE_SETTLING), drawerStates);
    }
}
