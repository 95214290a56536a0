/*
 * Checks the region details screen for region 10: its shops in rvGroups, its members in rvMembers,
 * and the screens their rows open. The Department is fetched through the api as "petrov" and
 * passed under "department". count waits on both lists before anything is read or tapped.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import static com.drarero.befree_social.testing.StubBackendRule.api;
import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.activity.shop.ShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionDetailsActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsTheRegionsShopsAndMembersAndOpensThem() {
        backend.signIn("petrov");
        // Fetched while signed in so the intent carries the region as the api returns it.
        Department region = api().getShopDetails(10L, preferences().getToken()).blockingFirst().getData();
        Intent intent = new Intent(StubBackendRule.context(), RegionDetailsActivity.class).putExtra("department", region);
        RegionDetailsActivity details = Robolectric.buildActivity(RegionDetailsActivity.class, intent).setup().get();
        // Three shops and four members must load; count treats an unset adapter as 0.
        waitUntil("the shops and members", () -> count(details, R.id.rvGroups) == 3 && count(details, R.id.rvMembers) == 4);

        String text = screenText(details);
        // The text starts with the region name twice and the first member. It ends with each
        // shop's name followed by its address.
        assertTrue(text, text.startsWith("Москва и область\nМосква и область\nАнна\nИванова\nДиректор магазина\n"));
        assertTrue(text, text.endsWith("ТЦ «Речной»\nМосква, Ленинградское шоссе, 120\n"
                + "ТЦ «Северная галерея»\nХимки, Ленинградская ул., 25\nТЦ «Солнечный»\nМосква, ул. Солнечная, 8\n"));

        ((RecyclerView) details.findViewById(R.id.rvGroups)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Shop row 2 opens ShopActivity with shop 31, carried as a Shop object under "shop" rather
        // than as a Department.
        ShopActivity shop = nextActivity(details, ShopActivity.class);
        assertEquals(31L, (long) shop.getIntent().<Shop>getParcelableExtra("shop").getId());

        ((RecyclerView) details.findViewById(R.id.rvMembers)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Member row 1 opens the profile of user 4.
        ProfileActivity profile = nextActivity(details, ProfileActivity.class);
        assertEquals(4L, (long) profile.getIntent().<User>getParcelableExtra(ProfileActivity.USER_PROFILE_KEY).getId());

        // Only the intent is checked: the members title leads to DepartmentPostsActivity.
        details.findViewById(R.id.vMembersTitle).performClick();
        Intent posts = shadowOf(details).getNextStartedActivity();
        assertEquals(DepartmentPostsActivity.class.getName(), posts.getComponent().getClassName());
    }

    /**
     * Returns 0 until an adapter is set, so the wait above can run before the answers arrive.
     */
    private static int count(RegionDetailsActivity details, int list) {
        RecyclerView recycler = details.findViewById(list);
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }
}
