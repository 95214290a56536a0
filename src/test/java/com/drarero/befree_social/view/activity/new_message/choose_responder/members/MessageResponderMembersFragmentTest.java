/*
 * Tests the staff list opened from the main activity's navigation drawer: its rows, search,
 * opening a profile, loading more rows near the bottom, and a refused search that shows an error
 * toast. openStaff signs in, selects the drawer item and waits until the list holds the expected
 * number of rows. Steps then act through the shared RecyclerView that list() finds. Results are
 * checked against screenText output or the stub store.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageResponderMembersFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsTheStaffFindsOneAndOpensTheProfile() {
        // Fifteen rows means the header plus fourteen staff members.
        MainActivity main = openStaff(15);
        assertTrue(screenText(main), screenText(main).startsWith("Сотрудники\n[Поиск]\nНаталья Волкова\nДиректор магазина\n"
                + "Анна Иванова\nДиректор магазина\n"));

        ((EditText) main.findViewById(R.id.searchText)).setText("мария");
        // Two items means the header plus a single match.
        waitUntil("the search", () -> list(main).getAdapter().getItemCount() == 2);
        assertEquals("Сотрудники\nмария\nМария Соколова\nВизуальный мерчендайзер\n", screenText(main));

        // Position 1 is the only match. Its click starts ProfileActivity with the User as an
        // extra, and that user's id is 5.
        list(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        ProfileActivity profile = nextActivity(main, ProfileActivity.class);
        assertEquals(5L, (long) profile.getIntent().<User>getParcelableExtra(ProfileActivity.USER_PROFILE_KEY).getId());
    }

    @Test
    public void pagesInTheRestNearTheBottomAndARefusedSearchShowsTheError() {
        // Ten extra active users in department 34, at position 4, push the list past one page.
        // %02d pads the number, so i = 3 gives "Абрамов 03".
        for (int i = 1; i <= 10; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("login", "staff" + i);
            user.addProperty("firstName", "Сотрудник");
            user.addProperty("lastName", String.format("Абрамов %02d", i));
            user.addProperty("isActive", true);
            user.addProperty("userPositionId", 4);
            user.addProperty("departmentId", 34);
            backend.backend().getStore().insert("users", user);
        }
        // With the added users, the first load shows 21 rows: the header plus 20 users.
        MainActivity main = openStaff(21);
        // Scrolling near the end makes the list request the next page; 25 rows means the header
        // plus 24 users.
        list(main).scrollToPosition(20);
        waitUntil("the second page", () -> list(main).getAdapter().getItemCount() == 25);
        list(main).scrollToPosition(24);
        // The last row must be laid out before screenText can include it.
        waitUntil("the last one", () -> list(main).findViewHolderForAdapterPosition(24) != null);
        assertTrue(screenText(main), screenText(main).endsWith("Андрей Фёдоров\nПродавец-консультант\n"));
        assertEquals(25, list(main).getAdapter().getItemCount());

        // Replacing the saved token makes the backend refuse the next request.
        StubBackendRule.preferences().saveToken("expired");
        list(main).scrollToPosition(0);
        // Scrolling back to the top lays out the header again; until then findViewById finds no
        // search field.
        waitUntil("the search field", () -> main.findViewById(R.id.searchText) != null);
        ((EditText) main.findViewById(R.id.searchText)).setText("мария");
        waitUntil("the error", () -> "Произошла ошибка".equals(ShadowToast.getTextOfLatestToast()));
        // Once the search fails, the list holds only the header.
        assertEquals(1, list(main).getAdapter().getItemCount());
    }

    /**
     * The staff list of the drawer, once it shows the given number of rows (the header included).
     */
    private MainActivity openStaff(int rows) {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_users));
        // The list view only exists after the staff fragment is attached, so the null check comes
        // before the count.
        waitUntil("the staff", () -> list(main) != null && list(main).getAdapter().getItemCount() == rows);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.departmentsRecyclerView);
    }
}
