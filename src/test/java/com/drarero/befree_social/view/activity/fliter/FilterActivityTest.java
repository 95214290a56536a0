/*
 * Drives the photo report filter end to end under Robolectric, which records started activities
 * instead of running them. Each screen is built from the intent its caller started, and
 * returnResult hands its finished result back to the caller. Tests cover a region filter narrowing
 * MainActivity's reports, the favourites switch kept on back and dropped by clear, and a city
 * picked over an incoming region limiting the shops. count reads adapter items, while reports
 * reads only laid-out rows.
 */
package com.drarero.befree_social.view.activity.fliter;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.fliter.cities.CitiesActivity;
import com.drarero.befree_social.view.activity.fliter.regions.RegionsActivity;
import com.drarero.befree_social.view.activity.fliter.shops.ShopsActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void regionFilterNarrowsTheReportList() {
        // openReports leaves four visible report rows before any filter is applied.
        MainActivity main = openReports("petrov");
        Intent filterIntent = openFilter(main);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        filter.findViewById(R.id.regionChooseText).performClick();
        Intent regionsIntent = shadowOf(filter).getNextStartedActivity();
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class, regionsIntent).setup().get();
        RecyclerView regionList = regions.findViewById(R.id.chooserRecycler);
        // Regions arrive asynchronously, and row 2 must be laid out before it is read and tapped.
        waitUntil("the regions", () -> regionList.getChildCount() > 2);
        assertEquals("Москва и область", ((TextView) regionList.getChildAt(2).findViewById(R.id.photoreportName)).getText().toString());
        regionList.getChildAt(2).performClick();

        // Once the regions chooser finishes, its result sets the filter's region text, with a
        // trailing " >".
        returnResult(regions, regionsIntent, filter);
        assertEquals("Москва и область >", ((TextView) filter.findViewById(R.id.regionChooseText)).getText().toString());
        filter.findViewById(R.id.applyFiltersButton).performClick();
        returnResult(filter, filterIntent, main);
        // Three reports remain, listed in the order of the visible rows.
        waitUntil("the region's reports", () -> count(main) == 3);
        assertEquals(List.of("ТЦ «Речной»", "ТЦ «Солнечный»", "ТЦ «Речной»"), reports(main));
    }

    @Test
    public void favouritesFilterIsKeptOnBackAndDroppedByClear() {
        MainActivity main = openReports("ivanova");
        Intent filterIntent = openFilter(main);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        // Turning favourites on hides the region chooser.
        filter.findViewById(R.id.favoritesChooseSwitch).performClick();
        assertEquals(View.GONE, filter.findViewById(R.id.regionChooseText).getVisibility());
        filter.findViewById(R.id.applyFiltersButton).performClick();
        returnResult(filter, filterIntent, main);
        // containsAll ignores order, so the two favourite shops' reports may come in either order.
        waitUntil("the favourite shops' reports", () -> count(main) == 2);
        assertTrue(reports(main).containsAll(List.of("ТЦ «Солнечный»", "ТЦ «Невский берег»")));

        Intent againIntent = openFilter(main);
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class, againIntent).setup().get();
        // A second filter opened from main starts with the switch on, so the applied state reaches
        // the next filter intent.
        assertTrue(((Switch) again.findViewById(R.id.favoritesChooseSwitch)).isChecked());
        // menuIcon leaves the filter without applying, and the favourites list must still be
        // shown.
        again.findViewById(R.id.menuIcon).performClick();
        returnResult(again, againIntent, main);
        waitUntil("the favourites again", () -> count(main) == 2);
        assertTrue(reports(main).containsAll(List.of("ТЦ «Солнечный»", "ТЦ «Невский берег»")));
        // At the bottom the list asks each favourite shop for its next page. An answer that came
        // after the cleared list's first page would empty that list again.
        backend.waitForRequests();

        Intent clearIntent = openFilter(main);
        FilterActivity clear = Robolectric.buildActivity(FilterActivity.class, clearIntent).setup().get();
        // Clear then apply brings back the unfiltered list of seven adapter items, more than the
        // four rows visible at first.
        clear.findViewById(R.id.filterClearButton).performClick();
        clear.findViewById(R.id.applyFiltersButton).performClick();
        returnResult(clear, clearIntent, main);
        waitUntil("every report", () -> count(main) == 7);
    }

    @Test
    public void aCityPickedOverTheIncomingRegionOffersItsShopsAndIsKept() {
        backend.signIn("petrov");
        // The incoming region is given by name and by id, with the id as a string.
        HashMap<String, String> filters = new HashMap<>();
        filters.put(PhotoreportsFragment.FILTER_REGION_KEY, "Москва и область");
        filters.put(PhotoreportsFragment.FILTER_REGION_ID_KEY, "10");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                FilterActivity.newInstance(StubBackendRule.context(), filters, false)).setup().get();
        filter.findViewById(R.id.cityChooseText).performClick();
        Intent citiesIntent = shadowOf(filter).getNextStartedActivity();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, citiesIntent).setup().get();
        RecyclerView cityList = cities.findViewById(R.id.chooserRecycler);
        // A child count above 3 means the fourth city row, "Казань", is laid out.
        waitUntil("the cities", () -> cityList.getChildCount() > 3);
        assertEquals("Казань", ((TextView) cityList.getChildAt(3).findViewById(R.id.photoreportName)).getText().toString());
        cityList.getChildAt(3).performClick();
        returnResult(cities, citiesIntent, filter);

        filter.findViewById(R.id.shopChooseView).performClick();
        Intent shopsIntent = shadowOf(filter).getNextStartedActivity();
        ShopsActivity shops = Robolectric.buildActivity(ShopsActivity.class, shopsIntent).setup().get();
        RecyclerView shopList = shops.findViewById(R.id.chooserRecycler);
        // Exactly one shop row, "ТЦ «Волжский»", shows that the shop list follows the picked city
        // rather than the incoming region.
        waitUntil("the city's shop", () -> shopList.getChildCount() == 1);
        assertEquals("ТЦ «Волжский»", ((TextView) shopList.getChildAt(0).findViewById(R.id.photoreportName)).getText().toString());
        shopList.getChildAt(0).performClick();
        returnResult(shops, shopsIntent, filter);
        // The filter's result intent already carries city 3 without apply being pressed;
        // getLongExtra returns 0 when the key is missing.
        assertEquals(3L, shadowOf(filter).getResultIntent().getLongExtra(PhotoreportsFragment.FILTER_CITY_ID_KEY, 0));
    }

    /**
     * Selects the photo reports item through onNavigationItemSelected and waits for four laid-out
     * report rows, which is the visible count, not necessarily the adapter size.
     */
    private MainActivity openReports(String login) {
        backend.signIn(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_photoreports));
        waitUntil("the reports", () -> reports(main).size() == 4);
        return main;
    }

    /**
     * The click only records the start; getNextStartedActivity takes that intent off Robolectric's
     * queue, so each call returns a new one.
     */
    private static Intent openFilter(MainActivity main) {
        main.findViewById(R.id.filterView).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Hands the result a finished screen left to the screen that started it.
     */
    private static void returnResult(Activity from, Intent startedWith, Activity to) {
        // Waits for the finish, then passes the original intent so Robolectric can match the
        // request code it was started with. The code and data are what from set as its result.
        waitUntil(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        shadowOf(to).receiveResult(startedWith, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Adapter size, which includes rows that are not laid out; the adapter must already be set.
     */
    private static int count(Activity main) {
        return main.<RecyclerView>findViewById(R.id.photoreportsRecycler).getAdapter().getItemCount();
    }

    /**
     * Collects names from attached rows only; a missing list gives an empty list.
     */
    private static List<String> reports(Activity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.photoreportsRecycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.photoreportName)).getText().toString());
        }
        return names;
    }
}
