/*
 * Checks that the shop chooser, opened from a filter screen that already holds a city, lists only
 * that city's shops, and that both the chosen shop and the city come back in the filter screen's
 * result. The filter map is built directly instead of going through the city chooser. The shop
 * chooser's result is passed back by hand, because Robolectric does not deliver results between
 * separately built activities.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShopsActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void shopsOfTheChosenCityAreOfferedAndThePickKeepsTheCity() {
        backend.signIn("petrov");
        // The city id goes in as a string and is expected back as a long extra of 1 after apply,
        // which shows that picking a shop kept the city.
        HashMap<String, String> filters = new HashMap<>();
        filters.put(PhotoreportsFragment.FILTER_CITY_KEY, "Москва");
        filters.put(PhotoreportsFragment.FILTER_CITY_ID_KEY, "1");
        filters.put(PhotoreportsFragment.FILTER_FAV_KEY, "false");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                FilterActivity.newInstance(StubBackendRule.context(), filters, false)).setup().get();
        filter.findViewById(R.id.shopChooseView).performClick();
        Intent shopsIntent = shadowOf(filter).getNextStartedActivity();
        ShopsActivity shops = Robolectric.buildActivity(ShopsActivity.class, shopsIntent).setup().get();
        RecyclerView list = shops.findViewById(R.id.chooserRecycler);
        // Unlike the city and region choosers, child 0 here is already a shop, and exactly two
        // children are expected: only the chosen city's shops.
        waitUntil("the city's shops", () -> list.getChildCount() == 2);
        assertEquals("ТЦ «Речной»", name(list, 0));
        assertEquals("Москва, Ленинградское шоссе, 120", ((TextView) list.getChildAt(0).findViewById(R.id.photosCountText)).getText().toString());
        assertEquals("ТЦ «Солнечный»", name(list, 1));
        list.getChildAt(1).performClick();

        // The result is read only once the chooser is finishing, then handed to the filter screen
        // through receiveResult.
        waitUntil("the shop list to close", shops::isFinishing);
        shadowOf(filter).receiveResult(shopsIntent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("ТЦ «Солнечный»", ((TextView) filter.findViewById(R.id.shopChooseText)).getText().toString());
        filter.findViewById(R.id.applyFiltersButton).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // getLongExtra defaults to 0, and both expected ids are non-zero, so a missing extra fails
        // these checks instead of passing.
        assertEquals(31L, result.getLongExtra(PhotoreportsFragment.FILTER_SHOP_ID_KEY, 0));
        assertEquals(1L, result.getLongExtra(PhotoreportsFragment.FILTER_CITY_ID_KEY, 0));
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.photoreportName)).getText().toString();
    }
}
