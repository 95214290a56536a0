/*
 * Robolectric tests for the departments screen opened from MainActivity's drawer, run against the
 * stub backend that StubBackendRule supplies. Each test signs a user in, builds MainActivity,
 * selects the departments menu item and then polls with waitUntil, because the list fills in
 * asynchronously. openDepartments bundles that sequence and waits for an exact row count, header
 * included. list looks the RecyclerView up again on every call, so a polled condition always sees
 * the view that exists at that moment.
 */
package com.drarero.befree_social.view.fragments.departments;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.department_details.DepartmentDetailsActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.fragments.new_post.ChooseNewFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepartmentsFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsTopDepartmentsAndOpensOne() {
        // Four rows means the header plus three departments; the text check also fixes their order
        // and member counts.
        MainActivity main = openDepartments(4);
        String text = screenText(main);
        assertTrue(text, text.contains("Логистика\nУчастников 0\nРозничная сеть\nУчастников 12\nЦентральный офис\nУчастников 2\n"));

        // The row at adapter position 2 must open DepartmentDetailsActivity with the department of
        // id 1 in the "department" parcelable extra.
        list(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        DepartmentDetailsActivity details = nextActivity(main, DepartmentDetailsActivity.class);
        assertEquals(1L, (long) details.getIntent().<Department>getParcelableExtra("department").getId());

        // The new post button must still work after navigating to this screen; ChooseNewFragment
        // is found by the tag equal to its simple class name.
        main.findViewById(R.id.new_post_button).performClick();
        waitUntil("the new post chooser", () -> main.getSupportFragmentManager()
                .findFragmentByTag(ChooseNewFragment.class.getSimpleName()) != null);
    }

    @Test
    public void pagesInTheRestNearTheBottom() {
        // Twenty extra departments of type DEPT are seeded before the activity starts, so the
        // first request already sees 23 departments in all; %02d gives two-digit names such as
        // "Отдел 07".
        for (int i = 1; i <= 20; i++) {
            JsonObject department = new JsonObject();
            department.addProperty("name", String.format("Отдел %02d", i));
            department.addProperty("type", "DEPT");
            backend.backend().getStore().insert("departments", department);
        }
        // 21 rows is the header plus a first page of 20 departments, so 3 of the 23 are still
        // unloaded.
        MainActivity main = openDepartments(21);
        list(main).scrollToPosition(20);
        // Scrolling near the bottom must fetch the rest: 1 header + 23 departments = 24 rows.
        waitUntil("the second page", () -> list(main).getAdapter().getItemCount() == 24);
        list(main).scrollToPosition(23);
        waitUntil("the last department", () -> list(main).findViewHolderForAdapterPosition(23) != null);
        // After paging, the last row is the seeded department "Центральный офис", so the inserted
        // ones sort before it.
        assertTrue(screenText(main), screenText(main).endsWith("Центральный офис\nУчастников 2\n"));
        // The count is checked again after the last row is bound, to show that reaching the end
        // asks for no further page.
        assertEquals(24, list(main).getAdapter().getItemCount());
    }

    @Test
    public void aRefusedListShowsTheError() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bad token is saved only after setup, so it affects only requests sent from here on,
        // including the departments request made on selection.
        StubBackendRule.preferences().saveToken("expired");
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_deps));
        waitUntil("the error", () -> "Произошла ошибка".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the adapter with a single row, which openDepartments counts
        // as the header.
        assertEquals(1, list(main).getAdapter().getItemCount());
    }

    /**
     * The departments of the drawer, once they show the given number of rows (the header
     * included).
     */
    private MainActivity openDepartments(int rows) {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_deps));
        // list(main) is null until the fragment's view exists, so the null check must come before
        // the adapter is read.
        waitUntil("the departments", () -> list(main) != null && list(main).getAdapter().getItemCount() == rows);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.departmentsRecyclerView);
    }
}
