/*
 * Tests the group details screen against the stub chat backend: creating a group under a free
 * name, the owner removing a member, the owner adding a member and renaming the group, and a plain
 * member leaving. Each test logs a user into the app and waits for that user's chat login. All but
 * the first then open a group chat on one stored room and reach the details screen through the
 * chat's icon. Checks cover both the screens and the room records in the backend store, and chat
 * notes are read from the newest row of the chat list.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.testing.ChatClient;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutGroupActivityTest {

    /**
     * The rid of the stored group opened by every test except the first; as the helpers check, it
     * starts with two members and two history rows.
     */
    private static final String ROOM = "room-rechnoy";

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void aNewGroupIsMadeUnderAFreeName() {
        // User 2 is the creator here and is expected first in the new room's member list.
        logIn("petrov", 2);
        List<UserCheckable> chosen = StubBackendRule.api()
                .getCheckableUsersByIds(preferences().getToken(), Arrays.asList("1", "3")).blockingFirst().body().getData();
        AboutGroupActivity about = Robolectric.buildActivity(AboutGroupActivity.class,
                AboutGroupActivity.newInstance(StubBackendRule.context(), chosen, "", null)).setup().get();
        assertEquals(Arrays.asList("Анна Иванова", "Ольга Смирнова"), members(about));
        assertEquals(View.GONE, about.findViewById(R.id.leaveGroupLabel).getVisibility());
        // The room count taken before creating lets the checks below prove that a refused name
        // adds no room and that the new room is the one appended at that index.
        int rooms = rooms().size();

        about.findViewById(R.id.createButton).performClick();
        // An empty name is refused at once, with no backend call to wait for.
        assertEquals("Введите имя группы", ShadowToast.getTextOfLatestToast());
        ((EditText) about.findViewById(R.id.nameText)).setText("Директора магазинов");
        about.findViewById(R.id.createButton).performClick();
        // A taken name is refused only after the backend answers, so this toast is awaited.
        waitUntil("the refusal", () -> "Группа с таким именем уже существует".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rooms, rooms().size());

        ((EditText) about.findViewById(R.id.nameText)).setText("Открытие ТЦ «Южный»");
        about.findViewById(R.id.createButton).performClick();
        ChatActivity chat = nextActivity(about, ChatActivity.class);
        assertTrue(about.isFinishing());
        waitUntil("the group", () -> "Открытие ТЦ «Южный»".equals(title(chat)));
        JsonObject room = rooms().get(rooms);
        assertEquals("Открытие ТЦ «Южный»", room.get("name").getAsString());
        // Members are stored with the creator first, then the chosen users in the order they were
        // passed in.
        assertEquals("[2,1,3]", room.get("memberIds").toString());
        assertEquals(room.get("rid").getAsString(), chat.getIntent().getStringExtra("room_id"));
    }

    @Test
    public void theOwnerRemovesAMemberButNeitherLeavesNorRemovesHerself() {
        ChatActivity chat = openChat("ivanova", 1);
        AboutGroupActivity about = openAbout(chat);
        // The owner's controls appear only after loading, so the taps below wait for them.
        waitUntil("the owner's controls", () -> about.findViewById(R.id.addMembersLabel).getVisibility() == View.VISIBLE);

        about.findViewById(R.id.leaveGroupLabel).performClick();
        waitUntil("the refusal", () -> "Вы создатель группы, вам нельзя ее покинуть".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts lets the next check see a toast raised by the long press itself, not
        // this earlier one.
        ShadowToast.reset();
        longPressAndConfirm(about, 0);
        // Position 0 is the owner herself; removing her is refused with the same message as
        // leaving.
        assertEquals("Вы создатель группы, вам нельзя ее покинуть", ShadowToast.getTextOfLatestToast());

        longPressAndConfirm(about, 1);
        // members gives an empty string for rows that are not laid out, so this equality holds
        // only once the list is rebound with the owner alone.
        waitUntil("the removal", () -> members(about).equals(Arrays.asList("Анна Иванова")));
        assertEquals("[1]", room(ROOM).get("memberIds").toString());
        // After a removal, the details screen's result code is RESULT_OK.
        assertEquals(ChatActivity.RESULT_OK, shadowOf(about).getResultCode());
        // The removal is announced in the chat by a leaving note for the removed member.
        waitUntil("the note in the chat", () -> "Дмитрий Петров покинул группу".equals(lastNote(chat)));
    }

    @Test
    public void theOwnerAddsAMemberAndRenamesTheGroup() {
        ChatActivity chat = openChat("ivanova", 1);
        AboutGroupActivity about = openAbout(chat);
        waitUntil("the owner's controls", () -> about.findViewById(R.id.addMembersLabel).getVisibility() == View.VISIBLE);

        about.findViewById(R.id.addMembersLabel).performClick();
        ChooseMessageResponderActivity chooser = nextActivity(about, ChooseMessageResponderActivity.class);
        // The details screen finishes when the chooser opens; the chooser then starts a fresh
        // details screen, checked below as updated.
        assertTrue(about.isFinishing());
        RecyclerView users = chooser.findViewById(R.id.departmentsRecyclerView);
        waitUntil("the members", () -> users.getAdapter() != null && users.getAdapter().getItemCount() > 1);
        // Position 1 is the first user row, as in the chooser tests. Each row is scrolled into
        // view and awaited, because only laid-out rows have view holders.
        for (int position = 1; position < users.getAdapter().getItemCount(); position++) {
            users.scrollToPosition(position);
            int row = position;
            waitUntil("the row", () -> users.findViewHolderForAdapterPosition(row) != null);
            View item = users.findViewHolderForAdapterPosition(position).itemView;
            String name = ((TextView) item.findViewById(R.id.photoreportName)).getText().toString();
            CheckBox box = item.findViewById(R.id.chooseCheckbox);
            // Exactly the current members must be pre-ticked; the name is used as the assertion
            // message so a wrong row can be identified.
            assertEquals(name, name.equals("Анна Иванова") || name.equals("Дмитрий Петров"), box.isChecked());
            if (name.equals("Ольга Смирнова")) {
                box.performClick();
            }
        }
        chooser.findViewById(R.id.createButton).performClick();
        AboutGroupActivity updated = nextActivity(chooser, AboutGroupActivity.class);
        // The new member is appended after the existing ones in the stored room.
        waitUntil("the added member", () -> "[1,2,3]".equals(room(ROOM).get("memberIds").toString()));
        assertEquals(Arrays.asList("Анна Иванова", "Дмитрий Петров", "Ольга Смирнова"), members(updated));
        waitUntil("the note in the chat", () -> "Ольга Смирнова присоединился к группе".equals(lastNote(chat)));

        // The rename goes through the create button, which the owner sees on the refreshed screen
        // once loading finishes.
        waitUntil("the owner's controls", () -> updated.findViewById(R.id.createButton).getVisibility() == View.VISIBLE);
        ((EditText) updated.findViewById(R.id.nameText)).setText("Команда «Речной»");
        updated.findViewById(R.id.createButton).performClick();
        // The screen closes as soon as the rename is tapped, before the backend confirms, so the
        // chat title and note are awaited afterwards.
        assertTrue(updated.isFinishing());
        waitUntil("the new title", () -> "Команда «Речной»".equals(title(chat)));
        assertEquals("Название группы было изменено на \"Команда «Речной»\"", lastNote(chat));
        assertEquals("Команда «Речной»", room(ROOM).get("name").getAsString());
    }

    @Test
    public void aMemberLeavesAndTheChatCloses() {
        // User 2 is a plain member of this room, so leaving is allowed and no owner controls
        // appear.
        ChatActivity chat = openChat("petrov", 2);
        AboutGroupActivity about = openAbout(chat);
        about.findViewById(R.id.leaveGroupLabel).performClick();
        waitUntil("the screen to close", about::isFinishing);
        assertEquals("[1]", room(ROOM).get("memberIds").toString());
        assertEquals(View.GONE, about.findViewById(R.id.addMembersLabel).getVisibility());
        // The chat the details screen was opened from closes as well.
        waitUntil("the chat to close", chat::isFinishing);
    }

    private void logIn(String login, long userId) {
        StubBackendRule.logIn(login);
        // Waits for the chat login of the given user id, so the screens built next find the chat
        // session ready.
        ChatClient.awaitAppLogin(backend.backend(), userId);
    }

    private ChatActivity openChat(String login, long userId) {
        logIn(login, userId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newInstanceForGroup(StubBackendRule.context(), ROOM, "Команда ТЦ «Речной»")).setup().get();
        // The adapter is null until the chat is set up, so it is checked before the two history
        // rows are counted.
        waitUntil("the history", () -> ((RecyclerView) chat.findViewById(R.id.list)).getAdapter() != null
                && ((RecyclerView) chat.findViewById(R.id.list)).getAdapter().getItemCount() == 2);
        return chat;
    }

    /**
     * Taps the chat's group icon, which opens this screen for the room's members.
     */
    private static AboutGroupActivity openAbout(ChatActivity chat) {
        chat.findViewById(R.id.imageAvatar).performClick();
        AboutGroupActivity about = nextActivity(chat, AboutGroupActivity.class);
        // The details screen fills in its members after opening, so both are awaited before the
        // name field and the list are checked.
        waitUntil("the members", () -> members(about).size() == 2);
        assertEquals(Arrays.asList("Анна Иванова", "Дмитрий Петров"), members(about));
        assertEquals("Команда ТЦ «Речной»", ((EditText) about.findViewById(R.id.nameText)).getText().toString());
        return about;
    }

    private static void longPressAndConfirm(AboutGroupActivity about, int position) {
        RecyclerView list = about.findViewById(R.id.membersRecycler);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click before the caller
        // asserts. Work on other threads still needs a wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> members(AboutGroupActivity about) {
        RecyclerView list = about.findViewById(R.id.membersRecycler);
        List<String> names = new ArrayList<>();
        // Before the adapter is set there are no rows, so an empty list is returned.
        if (list.getAdapter() == null) {
            return names;
        }
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // Rows without a view holder count as empty strings, which keeps the list size equal
            // to the adapter count.
            names.add(holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.photoreportName)).getText().toString());
        }
        return names;
    }

    private static String title(ChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.title)).getText().toString();
    }

    /**
     * The text of the chat's newest row when it is a note of the room's events.
     */
    private static String lastNote(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.list);
        // Position 0 is the newest row of this list.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Gives null when that row is not laid out or is not a note, so waits on the note simply
        // keep polling.
        TextView note = holder == null ? null : holder.itemView.findViewById(R.id.textSpecialMessage);
        return note == null ? null : note.getText().toString();
    }

    private List<JsonObject> rooms() {
        return backend.backend().getStore().all("chatRooms");
    }

    private JsonObject room(String rid) {
        // findFirst().get() throws NoSuchElementException when no stored room has this rid.
        return rooms().stream().filter(r -> rid.equals(r.get("rid").getAsString())).findFirst().get();
    }
}
