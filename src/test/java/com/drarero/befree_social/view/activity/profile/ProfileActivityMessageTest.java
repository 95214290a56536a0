/*
 * Checks the profile's send-message button for user 4 while the app is logged in as "ivanova",
 * using the stub backend. Tapping the button should close the profile and open the direct chat
 * that already exists between the two users, without adding a chat room. The chat should then load
 * the other user's name and the room's stored history.
 */
package com.drarero.befree_social.view.activity.profile;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.ChatClient;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.chat.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile's send-message button, which opens the direct chat with the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityMessageTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void sendMessageOpensTheDirectChatWithTheUser() {
        StubBackendRule.logIn("ivanova");
        // Waits until the app has logged in to the chat as user 1, so that the profile opens with
        // the chat already connected.
        ChatClient.awaitAppLogin(backend.backend(), 1);
        Intent intent = ProfileActivity.newInstance(StubBackendRule.context());
        intent.putExtra(ProfileActivity.USER_PROFILE_KEY, new User(4L));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The group is waited for because the click below needs it shown, and the room count must
        // be taken once the screen has settled.
        waitUntil("the button", () -> profile.findViewById(R.id.sendMessageGroup).getVisibility() == View.VISIBLE);
        int rooms = backend.backend().getStore().all("chatRooms").size();

        profile.findViewById(R.id.sendMessageView).performClick();
        ChatActivity chat = nextActivity(profile, ChatActivity.class);
        assertTrue(profile.isFinishing());
        // The expected id holds both user ids: 1 for the chat login awaited above and 4 for the
        // profile being shown.
        assertEquals("room-1-4", chat.getIntent().getStringExtra("room_id"));
        assertEquals(rooms, backend.backend().getStore().all("chatRooms").size());
        waitUntil("the chat", () -> "Алексей Кузнецов".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
        RecyclerView list = chat.findViewById(R.id.list);
        // The stub backend holds two messages for this room, so the adapter reaching two items
        // means the history has loaded.
        waitUntil("the history", () -> list.getAdapter().getItemCount() == 2);
    }
}
