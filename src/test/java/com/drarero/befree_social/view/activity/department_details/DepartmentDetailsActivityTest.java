/*
 * Checks the department details screen: the members, groups and regions lists it loads, the screen
 * each row opens, and the toasts it shows when loading fails. Each test fetches the Department
 * through the api as "petrov" and passes it under the "department" extra. The count and click
 * helpers reach the three RecyclerViews by id.
 */
package com.drarero.befree_social.view.activity.department_details;

import static com.drarero.befree_social.testing.StubBackendRule.api;
import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsActivity;
import com.drarero.befree_social.view.activity.department_details.details.members.MembersActivity;
import com.drarero.befree_social.view.activity.department_details.details.region.RegionDetailsActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepartmentDetailsActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void showsGroupsRegionsAndMembersAndOpensThem() {
        DepartmentDetailsActivity details = open(1L);
        // count gives 0 while an adapter is unset, so this condition can be checked before any
        // answer arrives. All three lists must reach their sizes: 12 members, 2 groups and 6
        // regions.
        waitUntil("the lists", () -> count(details, R.id.rvMembers) == 12 && count(details, R.id.rvGroups) == 2
                && count(details, R.id.rvRegions) == 6);

        String text = screenText(details);
        // The department name appears twice at the top. It is followed by the first member's first
        // name, last name and position, each on its own line.
        assertTrue(text, text.startsWith("Розничная сеть\nРозничная сеть\nНаталья\nВолкова\nДиректор магазина\n"));
        assertTrue(text, text.contains("Группы\nВизуальный мерчендайзинг\nДиректора магазинов\n"
                + "Регионы\nЗарубежные магазины\nМосква и область\nПоволжье\nСеверо-Запад\nУрал и Сибирь\nЮг\n"));

        // Group row 0 opens MembersActivity for group 20. Region row 1 opens RegionDetailsActivity
        // for "Москва и область", and member row 0 opens the profile of user 11.
        click(details, R.id.rvGroups, 0);
        MembersActivity members = nextActivity(details, MembersActivity.class);
        assertEquals(20L, (long) members.getIntent().<Department>getParcelableExtra(MembersActivity.DEPARTMENT_KEY).getId());

        click(details, R.id.rvRegions, 1);
        RegionDetailsActivity region = nextActivity(details, RegionDetailsActivity.class);
        assertEquals("Москва и область", region.getIntent().<Department>getParcelableExtra("department").getName());

        click(details, R.id.rvMembers, 0);
        ProfileActivity profile = nextActivity(details, ProfileActivity.class);
        assertEquals(11L, (long) profile.getIntent().<User>getParcelableExtra(ProfileActivity.USER_PROFILE_KEY).getId());

        // Only the started intent is checked here: the members title leads to
        // DepartmentPostsActivity for department 1 itself.
        details.findViewById(R.id.vMembersTitle).performClick();
        Intent posts = shadowOf(details).getNextStartedActivity();
        assertEquals(DepartmentPostsActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(1L, (long) posts.<Department>getParcelableExtra("department").getId());
    }

    @Test
    public void departmentWithoutRegionsHidesThatSection() {
        DepartmentDetailsActivity details = open(2L);
        waitUntil("the groups", () -> count(details, R.id.rvGroups) == 3);
        // Department 2 has no regions, so the test waits for the regions title to stop being shown
        // instead of for a row count. isShown is false once the view or any parent is hidden.
        waitUntil("the regions answer", () -> !details.findViewById(R.id.lblRegionsTitle).isShown());

        String text = screenText(details);
        assertTrue(text, text.endsWith("Группы\nАналитика продаж\nОтдел обучения\nОтдел персонала\n"));
        assertFalse(details.findViewById(R.id.rvRegions).isShown());
    }

    @Test
    public void listsThatFailToLoadShowTheError() {
        // The department is fetched while the sign-in token is still valid. Only then is the
        // stored token replaced by "expired", so the requests the screen sends afterwards are
        // expected to fail.
        Department department = department(1L);
        preferences().saveToken("expired");
        open(department);
        // Three toasts, one per list, with "Произошла ошибка" as the latest.
        waitUntil("an error for each list", () -> ShadowToast.shownToastCount() == 3);
        assertEquals("Произошла ошибка", ShadowToast.getTextOfLatestToast());
    }

    private DepartmentDetailsActivity open(long departmentId) {
        return open(department(departmentId));
    }

    /**
     * Signs in as "petrov" on every call, so a test that needs another token must change it
     * afterwards, as the error test does. blockingFirst waits for the call's first emission.
     */
    private Department department(long departmentId) {
        backend.signIn("petrov");
        return api().getShopDetails(departmentId, preferences().getToken()).blockingFirst().getData();
    }

    private DepartmentDetailsActivity open(Department department) {
        Intent intent = new Intent(StubBackendRule.context(), DepartmentDetailsActivity.class)
                .putExtra("department", department);
        return Robolectric.buildActivity(DepartmentDetailsActivity.class, intent).setup().get();
    }

    /**
     * An unset adapter counts as 0 so waitUntil conditions can run before the lists are filled.
     */
    private static int count(DepartmentDetailsActivity details, int list) {
        RecyclerView recycler = details.findViewById(list);
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * row must be on screen when this runs.
     */
    private static void click(DepartmentDetailsActivity details, int list, int position) {
        RecyclerView recycler = details.findViewById(list);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
