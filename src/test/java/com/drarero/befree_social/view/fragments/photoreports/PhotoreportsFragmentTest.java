/*
 * Robolectric tests of the photo report list, run against the stub backend from the rule.
 * openReports signs in, opens the main activity, selects the reports item through the navigation
 * handler and waits until the list view exists. The tests then check row order, the photo count
 * label, the opened report and the loading of a second page.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoreportsFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listShowsReportsNewestFirstAndOpensOne() {
        MainActivity main = openReports();
        // Seven reports are expected from the stub data. shownShops reads the shop names of the
        // laid-out rows from top to bottom.
        waitUntil("the reports", () -> list(main).getAdapter().getItemCount() == 7);
        assertEquals(List.of("ТЦ «Речной»", "ТЦ «Свислочь»", "ТЦ «Солнечный»", "ТЦ «Уральский»"), shownShops(main));
        assertEquals("2 фото", ((TextView) list(main).getChildAt(0).findViewById(R.id.photosCountText)).getText().toString());

        list(main).getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoreportActivity.class.getName(), opened.getComponent().getClassName());
        // The top row must open PhotoreportActivity with report id 7, which the test expects first
        // in a newest-first list.
        assertEquals(7L, (long) opened.<PhotoReport>getParcelableExtra(PhotoreportActivity.PHOTOREPORT_KEY).getId());
    }

    @Test
    public void listLoadsTheNextPageNearItsEnd() {
        // Adds 20 reports for days 10 to 29; every day has two digits, so the date strings need no
        // padding. With the seven from the stub data the total is 27.
        for (int day = 10; day < 30; day++) {
            JsonObject report = new JsonObject();
            report.addProperty("authorId", 2);
            report.addProperty("shopId", 34);
            report.addProperty("date", "2024-02-" + day);
            report.addProperty("created", "2024-02-" + day + "T10:00:00.000");
            JsonArray images = new JsonArray();
            images.add(413);
            report.add("imageIds", images);
            backend.backend().getStore().insert("photoReports", report);
        }
        MainActivity main = openReports();
        waitUntil("the first page", () -> list(main).getAdapter().getItemCount() == 20);

        // A first page of 20 rows is expected; scrolling to its last row must load the remaining
        // 7.
        list(main).scrollToPosition(19);
        waitUntil("the second page", () -> list(main).getAdapter().getItemCount() == 27);
    }

    private MainActivity openReports() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_photoreports));
        // The list is null until the reports fragment has created its view.
        waitUntil("the report list", () -> list(main) != null);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.photoreportsRecycler);
    }

    private static List<String> shownShops(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(main).getChildCount(); i++) {
            names.add(((TextView) list(main).getChildAt(i).findViewById(R.id.photoreportName)).getText().toString());
        }
        return names;
    }
}
