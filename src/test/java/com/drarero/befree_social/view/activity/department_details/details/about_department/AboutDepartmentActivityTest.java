/*
 * Opens the about screen for group 20, checks the description and member count it shows, and
 * checks that the count opens the group's members. The description is written into the backend
 * store only after the Department for the intent was fetched. The test therefore expects the
 * screen to show what the store holds when the screen asks.
 */
package com.drarero.befree_social.view.activity.department_details.details.about_department;

import static com.drarero.befree_social.testing.StubBackendRule.api;
import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.department_details.details.members.MembersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutDepartmentActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void showsTheServersDescriptionAndOpensTheMembers() {
        backend.signIn("petrov");
        Department group = api().getShopDetails(20L, preferences().getToken()).blockingFirst().getData();
        backend.backend().getStore().get("departments", 20L).addProperty("description", "Витрины и выкладка.");
        Intent intent = new Intent(StubBackendRule.context(), AboutDepartmentActivity.class).putExtra("department", group);
        AboutDepartmentActivity about = Robolectric.buildActivity(AboutDepartmentActivity.class, intent).setup().get();

        waitUntil("the description", () -> screenText(about).contains("Витрины и выкладка."));
        // Exact full text: the name, then the "Описание" heading with the description, then
        // "Участники" with a count of 1.
        assertEquals("Визуальный мерчендайзинг\nОписание\nВитрины и выкладка.\nУчастники\n1\n", screenText(about));

        // Tapping the count label opens MembersActivity for the same group 20.
        about.findViewById(R.id.lblNum).performClick();
        MembersActivity members = nextActivity(about, MembersActivity.class);
        assertEquals(20L, (long) members.getIntent().<Department>getParcelableExtra(MembersActivity.DEPARTMENT_KEY).getId());
    }
}
