package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageResponderMembersFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsTheStaffFindsOneAndOpensTheProfile() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_users));
        waitUntil("the staff", () -> list(main) != null && list(main).getAdapter().getItemCount() == 15);
        assertTrue(screenText(main), screenText(main).startsWith("Сотрудники\n[Поиск]\nНаталья Волкова\nДиректор магазина\n"
                + "Анна Иванова\nДиректор магазина\n"));

        ((EditText) main.findViewById(R.id.searchText)).setText("мария");
        waitUntil("the search", () -> list(main).getAdapter().getItemCount() == 2);
        assertEquals("Сотрудники\nмария\nМария Соколова\nВизуальный мерчендайзер\n", screenText(main));

        list(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        ProfileActivity profile = nextActivity(main, ProfileActivity.class);
        assertEquals(5L, (long) profile.getIntent().<User>getParcelableExtra(ProfileActivity.USER_PROFILE_KEY).getId());
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.departmentsRecyclerView);
    }
}
