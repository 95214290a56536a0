/*
 * Checks the members screen for department 10: its full list, a name search that narrows it, and a
 * member row opening that user's profile.
 */
package com.drarero.befree_social.view.activity.department_details.details.members;

import static com.drarero.befree_social.testing.StubBackendRule.api;
import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsTheMembersFindsOneByNameAndOpensTheProfile() {
        backend.signIn("petrov");
        // The Department is fetched while signed in and passed under DEPARTMENT_KEY.
        Department region = api().getShopDetails(10L, preferences().getToken()).blockingFirst().getData();
        Intent intent = new Intent(StubBackendRule.context(), MembersActivity.class)
                .putExtra(MembersActivity.DEPARTMENT_KEY, region);
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class, intent).setup().get();
        // The adapter holds five items for four listed people, so one item is not a member; member
        // positions therefore start at 1 below.
        waitUntil("the members", () -> list(members).getAdapter().getItemCount() == 5);
        // The lines are the member count, the search field, then each member's full name and
        // position.
        assertEquals("Участников: 4\n[Поиск]\nАнна Иванова\nДиректор магазина\nАлексей Кузнецов\nРегиональный менеджер\n"
                + "Дмитрий Петров\nПродавец-консультант\nОльга Смирнова\nСтарший продавец-кассир\n", screenText(members));

        ((EditText) members.findViewById(R.id.searchText)).setText("Ольга Смирнова");
        // After the search, the adapter holds that extra item and Ольга Смирнова. The header still
        // says 4, the total rather than the number of matches.
        waitUntil("the search", () -> list(members).getAdapter().getItemCount() == 2);
        assertEquals("Участников: 4\nОльга Смирнова\nОльга Смирнова\nСтарший продавец-кассир\n", screenText(members));

        // Position 1 is the first member after the extra item; here it is the only match, user 3.
        list(members).findViewHolderForAdapterPosition(1).itemView.performClick();
        ProfileActivity profile = nextActivity(members, ProfileActivity.class);
        assertEquals(3L, (long) profile.getIntent().<User>getParcelableExtra(ProfileActivity.USER_PROFILE_KEY).getId());
    }

    private static RecyclerView list(MembersActivity members) {
        return members.findViewById(R.id.departmentsRecyclerView);
    }
}
