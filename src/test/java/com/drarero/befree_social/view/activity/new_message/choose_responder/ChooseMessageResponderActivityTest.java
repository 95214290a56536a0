/*
 * Tests the message-recipient chooser. One ticked user leads straight to a direct chat, several
 * lead to the group details screen for a new group, and none simply closes the chooser. Each test
 * logs the user in and waits for the chat login before building the chooser. The choose helper
 * ticks or clears users by their shown names and checks each box's state before clicking.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.testing.ChatClient;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.activity.new_message.about_group.AboutGroupActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseMessageResponderActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void oneChosenUserOpensTheDirectChat() {
        ChooseMessageResponderActivity chooser = open("petrov", 2);
        choose(chooser, "Анна Иванова", true);
        chooser.findViewById(R.id.createButton).performClick();

        ChatActivity chat = nextActivity(chooser, ChatActivity.class);
        assertTrue(chooser.isFinishing());
        // The direct room id is checked on the started chat's intent first, then against the
        // stored room record with that rid.
        assertEquals("room-1-2", chat.getIntent().getStringExtra("room_id"));
        waitUntil("the chat", () -> "Анна Иванова".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
        // Looking the room up in the store confirms that the backend created it, not only that the
        // intent names it.
        JsonObject room = backend.backend().getStore().all("chatRooms").stream()
                .filter(r -> "room-1-2".equals(r.get("rid").getAsString())).findFirst().get();
        assertEquals("d", room.get("type").getAsString());
    }

    @Test
    public void severalChosenUsersGoOnToTheNewGroupAndNoneCloses() {
        ChooseMessageResponderActivity empty = open("petrov", 2);
        // With nothing ticked, create closes the chooser and starts no other screen.
        empty.findViewById(R.id.createButton).performClick();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());

        ChooseMessageResponderActivity chooser = open("petrov", 2);
        choose(chooser, "Анна Иванова", true);
        choose(chooser, "Мария Соколова", true);
        choose(chooser, "Ольга Смирнова", true);
        // Clearing a tick must drop that user, so only the other two ticked users are passed on.
        choose(chooser, "Мария Соколова", false);
        chooser.findViewById(R.id.createButton).performClick();

        AboutGroupActivity about = nextActivity(chooser, AboutGroupActivity.class);
        assertTrue(chooser.isFinishing());
        // No room id is passed on, and the create button is visible on the details screen.
        assertNull(about.getIntent().getStringExtra(AboutGroupActivity.KEY_ROOM_ID));
        List<String> chosen = new ArrayList<>();
        for (UserCheckable user : about.getIntent().<UserCheckable>getParcelableArrayListExtra(AboutGroupActivity.KEY_USER_LIST)) {
            chosen.add(user.getFirstName() + " " + user.getLastName());
        }
        assertEquals(Arrays.asList("Анна Иванова", "Ольга Смирнова"), chosen);
        assertEquals(View.VISIBLE, about.findViewById(R.id.createButton).getVisibility());
    }

    /**
     * The chooser as the chat section's new-message button opens it, with the user's chat logged in.
     */
    private ChooseMessageResponderActivity open(String login, long userId) {
        StubBackendRule.logIn(login);
        // The chooser is built only after the chat login of the given user id completes.
        ChatClient.awaitAppLogin(backend.backend(), userId);
        return Robolectric.buildActivity(ChooseMessageResponderActivity.class,
                ChooseMessageResponderActivity.newInstance(StubBackendRule.context(), null, null, null)).setup().get();
    }

    /**
     * Ticks or clears the box of a user in the members tab.
     */
    private static void choose(ChooseMessageResponderActivity chooser, String name, boolean checked) {
        RecyclerView members = chooser.findViewById(R.id.departmentsRecyclerView);
        // The adapter is null, or holds only its first row, until the users load, so at least two
        // items are awaited.
        waitUntil("the members", () -> members.getAdapter() != null && members.getAdapter().getItemCount() > 1);
        // Position 1 is the first user row. Rows are scrolled into view and awaited one by one,
        // since off-screen rows have no view holder.
        for (int position = 1; position < members.getAdapter().getItemCount(); position++) {
            members.scrollToPosition(position);
            int row = position;
            waitUntil("the row", () -> members.findViewHolderForAdapterPosition(row) != null);
            View item = members.findViewHolderForAdapterPosition(position).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.photoreportName)).getText().toString())) {
                CheckBox box = item.findViewById(R.id.chooseCheckbox);
                assertEquals(View.VISIBLE, box.getVisibility());
                // The box must start in the opposite state, so the click moves it to the requested
                // one and a repeated tick is caught.
                assertEquals(!checked, box.isChecked());
                box.performClick();
                // Stops at the first row showing that name.
                return;
            }
        }
        // Reached only when no row from position 1 onward shows the name.
        throw new AssertionError("No member " + name);
    }
}
