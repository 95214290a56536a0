/*
 * Drives the report-list city filter end to end in Robolectric. The main screen's report list, the
 * filter screen and the city chooser are each built from the intent the previous screen recorded.
 * Each screen's result is handed back by hand before the next step. The test checks that a search
 * narrows the cities to one match, that the pick shows on the filter screen, and that applying it
 * leaves a single report in the list.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitiesActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void foundCityFiltersTheReportList() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_photoreports));
        waitUntil("the reports", () -> reportCount(main) == 7);
        main.findViewById(R.id.filterView).performClick();
        // Robolectric only records started intents, so the filter screen is built from the one the
        // main screen recorded; the city chooser below is built the same way.
        Intent filterIntent = shadowOf(main).getNextStartedActivity();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        filter.findViewById(R.id.cityChooseText).performClick();
        Intent citiesIntent = shadowOf(filter).getNextStartedActivity();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, citiesIntent).setup().get();
        RecyclerView list = cities.findViewById(R.id.chooserRecycler);
        waitUntil("the cities", () -> list.getAdapter().getItemCount() == 12);

        ((EditText) list.getChildAt(0).findViewById(R.id.searchText)).setText("петер");
        // Row 0 holds the search field, so a count of two means the field plus one match. The
        // child count is awaited too, because the adapter can report the match before the rows are
        // laid out, and getChildAt(1) needs the laid-out row.
        waitUntil("the found city", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Санкт-Петербург", ((TextView) list.getChildAt(1).findViewById(R.id.photoreportName)).getText().toString());
        list.getChildAt(1).performClick();

        returnResult(cities, citiesIntent, filter);
        assertEquals("Санкт-Петербург >", ((TextView) filter.findViewById(R.id.cityChooseText)).getText().toString());
        filter.findViewById(R.id.applyFiltersButton).performClick();
        returnResult(filter, filterIntent, main);
        waitUntil("the city's report", () -> reportCount(main) == 1);
        RecyclerView reports = main.findViewById(R.id.photoreportsRecycler);
        waitUntil("the report shown", () -> reports.getChildCount() == 1);
        assertEquals("ТЦ «Невский берег»", ((TextView) reports.getChildAt(0).findViewById(R.id.photoreportName)).getText().toString());
    }

    /**
     * Gives -1 while the reports recycler is not yet in the main screen's layout, so waitUntil
     * keeps polling instead of throwing on a null view.
     */
    private static int reportCount(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.photoreportsRecycler);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Hands the result a finished screen left to the screen that started it.
     */
    private static void returnResult(Activity from, Intent startedWith, Activity to) {
        // Waits first because the screen may finish only after its own work, and reading the
        // result code earlier could pass on an unset result. receiveResult then calls the target's
        // onActivityResult, matched to the request by the intent that started the finished screen.
        waitUntil(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        shadowOf(to).receiveResult(startedWith, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
