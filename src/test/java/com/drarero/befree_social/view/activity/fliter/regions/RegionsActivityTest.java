/*
 * Checks the region chooser's search in Robolectric: the list first shows every region, a query
 * narrows it to a single match, and clearing the query brings the full list back.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionsActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void searchNarrowsTheRegionsAndAnEmptyQueryBringsThemBack() {
        backend.signIn("petrov");
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class,
                RegionsActivity.newInstance(StubBackendRule.context())).setup().get();
        RecyclerView list = regions.findViewById(R.id.chooserRecycler);
        // The count includes the search row at position 0, which is why one match gives a count of
        // 2 below and the match sits at child 1.
        waitUntil("the regions", () -> list.getAdapter().getItemCount() == 7);
        assertEquals("Регионы", ((TextView) regions.findViewById(R.id.title)).getText().toString());

        EditText search = list.getChildAt(0).findViewById(R.id.searchText);
        search.setText("урал");
        waitUntil("the found region", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Урал и Сибирь", ((TextView) list.getChildAt(1).findViewById(R.id.photoreportName)).getText().toString());

        // An empty query must restore all seven rows, not leave the last filtered result in place.
        search.setText("");
        waitUntil("every region", () -> list.getAdapter().getItemCount() == 7);
    }
}
