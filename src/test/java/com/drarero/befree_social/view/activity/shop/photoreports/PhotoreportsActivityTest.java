/*
 * Opens the photo-report list for shop 30 as "petrov". It checks that the two reports are shown
 * with their photo counts. It then checks that tapping a report starts the single-report screen
 * with that report attached.
 */
package com.drarero.befree_social.view.activity.shop.photoreports;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoreportsActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void shopReportsAreListedAndOpen() {
        backend.signIn("petrov");
        Intent intent = new Intent(StubBackendRule.context(), PhotoreportsActivity.class);
        // The shop is built from JSON with only an id and a name, which this screen needs to
        // request the reports.
        intent.putExtra("shop", new Gson().fromJson("{\"id\": 30, \"name\": \"ТЦ «Речной»\"}", Shop.class));
        PhotoreportsActivity reports = Robolectric.buildActivity(PhotoreportsActivity.class, intent).setup().get();
        RecyclerView list = reports.findViewById(R.id.rv);
        // Rows appear after an asynchronous load, so the test waits for two laid-out children
        // before reading them.
        waitUntil("the shop's reports", () -> list.getChildCount() == 2);
        assertEquals("Фотоотчеты", ((TextView) reports.findViewById(R.id.title)).getText().toString());
        assertEquals("2 фото", ((TextView) list.getChildAt(0).findViewById(R.id.photosCountText)).getText().toString());
        // The second row shows three photos; its report is the one with id 1, as the tap below
        // confirms.
        assertEquals("3 фото", ((TextView) list.getChildAt(1).findViewById(R.id.photosCountText)).getText().toString());

        list.getChildAt(1).performClick();
        // The started intent is read from the shadow; the report screen itself is never created.
        Intent opened = shadowOf(reports).getNextStartedActivity();
        assertEquals(PhotoreportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, (long) opened.<PhotoReport>getParcelableExtra(PhotoreportActivity.PHOTOREPORT_KEY).getId());
    }
}
