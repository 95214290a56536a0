/*
 * Drives the category chooser against the StubBackendRule backend, signed in as "petrov". Each
 * test opens the chooser through open, which waits for the three top-level departments. It then
 * taps a department row that rowWith finds, so that department's groups load into
 * groupsRecyclerView. Finally it finishes the screen and reads the chosen departments back through
 * result.
 */
package com.drarero.befree_social.view.activity.choose_category;

import static com.drarero.befree_social.testing.StubBackendRule.click;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.testing.StubBackendRule;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseCategoriesActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void earlierChoiceStaysCheckedAndChooseAllAddsTheRestOnce() {
        backend.signIn("petrov");
        Department chosen = new Department();
        chosen.setId(23L);
        ChooseCategoriesActivity chooser = open(Collections.singletonList(chosen));
        rowWith(chooser.findViewById(R.id.departmentsRecyclerView), "Центральный офис").performClick();
        RecyclerView groups = chooser.findViewById(R.id.groupsRecyclerView);
        // "Центральный офис" has four group rows; the wait keeps the checkbox check below from
        // running before they arrive.
        waitUntil("the groups", () -> groups.getAdapter().getItemCount() == 4);
        // Department 23 came in as an earlier choice, so its row starts checked without any tap.
        assertTrue(((CheckBox) rowWith(groups, "Отдел персонала").findViewById(R.id.chooseCheckbox)).isChecked());
        // The tab switch stays hidden for this department, unlike "Розничная сеть" in the next
        // test.
        assertEquals(View.GONE, chooser.findViewById(R.id.switchTab).getVisibility());

        chooser.findViewById(R.id.bottomCategoriesButton).performClick();
        click(chooser.findViewById(R.id.readyText));
        // Sorting makes the check independent of the result's order; 23 must appear only once
        // although it was passed in and then covered again by the taps above.
        List<Long> ids = new ArrayList<>();
        for (Department department : result(chooser)) ids.add(department.getId());
        Collections.sort(ids);
        assertEquals(List.of(2L, 22L, 23L, 24L), ids);
    }

    @Test
    public void regionsTabListsRegionsAndEveryoneReturnsAnEmptyChoice() {
        backend.signIn("petrov");
        ChooseCategoriesActivity chooser = open(new ArrayList<>());
        rowWith(chooser.findViewById(R.id.departmentsRecyclerView), "Розничная сеть").performClick();
        RecyclerView groups = chooser.findViewById(R.id.groupsRecyclerView);
        waitUntil("the groups", () -> groups.getAdapter().getItemCount() == 3);
        TabLayout tabs = chooser.findViewById(R.id.switchTab);
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Tab index 1 switches the same groups list over to the department's six regions.
        tabs.getTabAt(1).select();
        waitUntil("the regions", () -> groups.getAdapter().getItemCount() == 6);
        ((CheckBox) rowWith(groups, "Поволжье").findViewById(R.id.chooseCheckbox)).setChecked(true);

        // Going back from the groups returns to the department list and hides the tabs. The bottom
        // button then reads "Доступно всем", and its click finishes with an empty list, so the
        // region checked before going back is not in the result.
        chooser.onBackPressed();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.departmentsRecyclerView).getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals("Доступно всем", ((TextView) chooser.findViewById(R.id.bottomCategoriesButton)).getText().toString());
        chooser.findViewById(R.id.bottomCategoriesButton).performClick();
        assertTrue(result(chooser).isEmpty());
    }

    /**
     * Builds the chooser from the intent newInstance makes for the given earlier choice; setup
     * runs create, start and resume. The wait for three department rows keeps callers from tapping
     * before the list has loaded.
     */
    private static ChooseCategoriesActivity open(List<Department> chosen) {
        ChooseCategoriesActivity chooser = Robolectric.buildActivity(ChooseCategoriesActivity.class,
                ChooseCategoriesActivity.newInstance(StubBackendRule.context(), chosen)).setup().get();
        RecyclerView departments = chooser.findViewById(R.id.departmentsRecyclerView);
        waitUntil("the departments", () -> departments.getAdapter().getItemCount() == 3);
        return chooser;
    }

    /**
     * Valid only once the screen has finished with RESULT_OK. The choice travels as JSON under the
     * "MAP" extra and is parsed back with Gson; the TypeToken keeps the generic List<Department>
     * type.
     */
    private static List<Department> result(ChooseCategoriesActivity chooser) {
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        return new Gson().fromJson(shadowOf(chooser).getResultIntent().getStringExtra("MAP"),
                new TypeToken<List<Department>>() {}.getType());
    }

    /**
     * Searches only the rows the RecyclerView has attached, not every adapter item, so a row
     * scrolled out of view is not found. The 50 ms idle of the main looper first lets pending
     * layout run. Matching is exact on the photoreportName text, and no match fails the test.
     */
    private static View rowWith(RecyclerView list, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.photoreportName)).getText().toString())) return row;
        }
        throw new AssertionError("No row " + name);
    }
}
