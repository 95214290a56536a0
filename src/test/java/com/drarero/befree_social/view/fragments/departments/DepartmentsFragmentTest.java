package com.drarero.befree_social.view.fragments.departments;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.department_details.DepartmentDetailsActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepartmentsFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsTopDepartmentsAndOpensOne() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_deps));
        waitUntil("the departments", () -> list(main) != null && list(main).getAdapter().getItemCount() == 4);

        String text = screenText(main);
        System.out.println(text);
        assertTrue(text, text.contains("Логистика\nУчастников 0\nРозничная сеть\nУчастников 12\nЦентральный офис\nУчастников 2\n"));

        list(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        DepartmentDetailsActivity details = nextActivity(main, DepartmentDetailsActivity.class);
        assertEquals(1L, (long) details.getIntent().<com.drarero.befree_social.entities.pojo.Department>getParcelableExtra("department").getId());
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.departmentsRecyclerView);
    }
}
