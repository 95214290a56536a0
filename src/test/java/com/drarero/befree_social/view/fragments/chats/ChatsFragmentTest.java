/*
 * Tests the chats screen in `MainActivity` against the stub backend's chat server. It covers the
 * dialog and group tabs, their search and their live updates. It also covers the drawer's unread
 * counter, the refusal when the chat is not connected, and a retry of the chat login. `openChats`
 * logs in and waits for the app's chat login before selecting the messages item. Rows are read
 * through `rows`, which skips the search row at position 0. Other users act through separate
 * `ChatClient` connections, so the screen must react to server events.
 */
package com.drarero.befree_social.view.fragments.chats;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.testing.ChatClient;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class ChatsFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void tabsListTheRoomsAndOpenThem() {
        MainActivity main = openChats("ivanova", 1);
        RecyclerView dialogs = main.findViewById(R.id.dialogsTabRecyclerView);
        RecyclerView groups = main.findViewById(R.id.groupsTabRecyclerView);
        // Each expected row is name, last message and, when shown, the unread badge. The Кузнецов
        // row has no badge, so it has only two parts.
        List<String> dialogRows = Arrays.asList("Алексей Кузнецов|Хорошо, будем ждать.",
                "Татьяна Новикова|Напоминаю про курс для новых сотрудников.|1");
        waitUntil("the dialogs", () -> dialogRows.equals(rows(dialogs, R.id.textName, R.id.textMessage, R.id.notification)));
        List<String> groupRows = Arrays.asList("Директора магазинов|1", "Команда ТЦ «Речной»|1");
        waitUntil("the groups", () -> groupRows.equals(rows(groups, R.id.textGroupName, R.id.notification)));

        // A row takes no tap within two seconds of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Position 1 is the first room, because position 0 holds the search row; here that is the
        // dialog with Кузнецов.
        row(dialogs, 1).performClick();
        ChatActivity direct = nextActivity(main, ChatActivity.class);
        waitUntil("the dialog", () -> "Алексей Кузнецов".equals(title(direct)));
        assertEquals("room-1-4", direct.getIntent().getStringExtra("room_id"));

        // Position 2 in the groups tab is its second group, "Команда ТЦ «Речной»".
        row(groups, 2).performClick();
        ChatActivity group = nextActivity(main, ChatActivity.class);
        waitUntil("the group", () -> "Команда ТЦ «Речной»".equals(title(group)));
        assertEquals("room-rechnoy", group.getIntent().getStringExtra("room_id"));

        main.findViewById(R.id.new_chat_button).performClick();
        // The new-chat button starts the screen that picks who to message; the test only checks
        // which activity is started.
        nextActivity(main, ChooseMessageResponderActivity.class);
    }

    @Test
    public void searchFiltersBothTabs() {
        MainActivity main = openChats("ivanova", 1);
        RecyclerView dialogs = main.findViewById(R.id.dialogsTabRecyclerView);
        RecyclerView groups = main.findViewById(R.id.groupsTabRecyclerView);
        waitUntil("the dialogs", () -> rows(dialogs, R.id.textName).size() == 2);
        waitUntil("the groups", () -> rows(groups, R.id.textGroupName).size() == 2);

        ((EditText) row(dialogs, 0).findViewById(R.id.searchText)).setText("нови");
        waitUntil("the found dialog", () -> rows(dialogs, R.id.textName).equals(Arrays.asList("Татьяна Новикова")));
        ((EditText) row(groups, 0).findViewById(R.id.searchText)).setText("ДИР");
        waitUntil("the found group", () -> rows(groups, R.id.textGroupName).equals(Arrays.asList("Директора магазинов")));
        ((EditText) row(groups, 0).findViewById(R.id.searchText)).setText("");
        // Clearing the search brings back both groups.
        waitUntil("all groups", () -> rows(groups, R.id.textGroupName).size() == 2);
    }

    @Test
    public void messagesNeedTheChatAndCountTheUnread() {
        backend.signIn("petrov");
        // "petrov" is signed in but the app's chat login is never awaited, so the messages item is
        // refused.
        MainActivity withoutChat = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = withoutChat.findViewById(R.id.nav_view);
        // The item returns false, shows a toast and adds no chats fragment.
        assertFalse(withoutChat.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_messages)));
        assertEquals("Этот раздел не доступен. Обратитесь к администратору.", ShadowToast.getTextOfLatestToast());
        assertNull(withoutChat.getSupportFragmentManager().findFragmentByTag(ChatsFragment.class.getSimpleName()));
        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(StubBackendRule.context(), "room-1-4", null)).setup().get();
        waitUntil("the chats from a push", () -> fromPush.getSupportFragmentManager()
                .findFragmentByTag(ChatsFragment.class.getSimpleName()) != null);

        MainActivity main = StubBackendRule.logIn("ivanova");
        ChatClient.awaitAppLogin(backend.backend(), 1);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        NavigationView mainNav = main.findViewById(R.id.nav_view);
        TextView unread = (TextView) mainNav.getMenu().findItem(R.id.nav_messages).getActionView();
        // Before any room is opened, the counter shows 4.
        waitUntil("the unread counter", () -> "4".equals(String.valueOf(unread.getText())));

        // A room that was open counts as read once the user leaves it.
        ActivityController<ChatActivity> room = Robolectric.buildActivity(ChatActivity.class, ChatActivity.newInstanceForGroup(
                StubBackendRule.context(), "room-directors", "Директора магазинов")).setup();
        RecyclerView messages = room.get().findViewById(R.id.list);
        // The adapter may still be null while the room loads, hence the null check before counting
        // its two messages.
        waitUntil("the room", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2);
        room.pause().stop().destroy();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        waitUntil("the drawer to close", () -> !drawer.isDrawerOpen(Gravity.START));
        // The drawer is closed and opened again before the counter is read; after leaving the room
        // it shows 2.
        drawer.openDrawer(Gravity.START);
        waitUntil("the counter of the unread rooms", () -> "2".equals(String.valueOf(unread.getText())));
    }

    @Test
    public void aRefusedChatAuthIsAskedForAgain() {
        backend.signIn("ivanova");
        // The first chat/auth call goes with a token the server no longer takes.
        PreferencesManager firstTokenExpired = new PreferencesManager(StubBackendRule.context(), new Gson()) {
            private boolean asked;

            @Override
            public String getToken() {
                if (asked) return super.getToken();
                asked = true;
                return "expired";
            }
        };
        // A `SocketService` is built directly with these preferences instead of through
        // `MainActivity`.
        SocketService socket = new SocketService().createService(StubBackendRule.api(), new OkHttpClient(),
                new Gson(), firstTokenExpired);
        socket.startService();
        // The chat login for user 1 only goes through if the service asked for auth again with the
        // real token.
        ChatClient.awaitAppLogin(backend.backend(), 1);
        assertTrue(socket.isChatAvailable());
        // The service is stopped so that its connection does not stay open after this test.
        socket.stopService();
    }

    @Test
    public void listsReloadWhenTheRoomsChange() throws Exception {
        MainActivity main = openChats("ivanova", 1);
        RecyclerView dialogs = main.findViewById(R.id.dialogsTabRecyclerView);
        RecyclerView groups = main.findViewById(R.id.groupsTabRecyclerView);
        waitUntil("the dialogs", () -> rows(dialogs, R.id.textName).size() == 2);
        waitUntil("the groups", () -> rows(groups, R.id.textGroupName).size() == 2);

        ChatClient novikova = new ChatClient("novikova");
        // A new message from "novikova" moves her dialog above Кузнецов and raises its unread
        // badge from 1 to 2.
        novikova.sendMessage("room-1-9", "Курс начинается в понедельник.");
        List<String> updated = Arrays.asList("Татьяна Новикова|Курс начинается в понедельник.|2",
                "Алексей Кузнецов|Хорошо, будем ждать.");
        waitUntil("the new message", () -> updated.equals(rows(dialogs, R.id.textName, R.id.textMessage, R.id.notification)));

        ChatClient kozlov = new ChatClient("kozlov");
        JsonArray members = new JsonArray();
        // The member list holds user ids as strings; "1" is ivanova, so the new group must appear
        // in her groups tab.
        members.add("1");
        JsonArray params = new JsonArray();
        params.add("Открытие магазина");
        params.add(members);
        // The params are passed as [group name, member ids] to the server's `createPrivateGroup`
        // method.
        kozlov.call("createPrivateGroup", params);
        waitUntil("the new group", () -> rows(groups, R.id.textGroupName).contains("Открытие магазина"));
        // The extra chat clients are closed at the end so that they do not stay connected.
        novikova.close();
        kozlov.close();
    }

    /**
     * The messages item must be accepted (it returns true) once the chat login for `userId` has
     * been seen. The helper returns after the fragment is found by its tag.
     */
    private MainActivity openChats(String login, long userId) {
        MainActivity main = StubBackendRule.logIn(login);
        ChatClient.awaitAppLogin(backend.backend(), userId);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_messages)));
        waitUntil("the chats", () -> main.getSupportFragmentManager()
                .findFragmentByTag(ChatsFragment.class.getSimpleName()) != null);
        return main;
    }

    private static String title(ChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.title)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Uses the layout manager, which returns null for a position that is not laid out, instead
        // of reading child indexes.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The visible texts of the given views in each row below the search row, joined by "|".
     */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Starts at position 1 to skip the search row. Stops at the first row with no view, so the
        // list can be shorter than the adapter's count.
        List<String> rows = new ArrayList<>();
        for (int position = 1; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            if (row == null) {
                return rows;
            }
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                TextView text = row.findViewById(id);
                // Hidden or empty views are left out, so a row without an unread badge yields only
                // "name|message".
                if (text.getVisibility() == View.VISIBLE && text.length() > 0) {
                    texts.add(text.getText().toString());
                }
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }
}
