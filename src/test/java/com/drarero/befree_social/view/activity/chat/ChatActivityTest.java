package com.drarero.befree_social.view.activity.chat;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.ChatClient;
import com.drarero.befree_social.testing.StubBackendRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static final String ROOM = "room-rechnoy";

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void messagesGoBetweenTheChatAndAnotherSession() throws Exception {
        ChatActivity chat = openGroup("ivanova", 1);
        List<String> history = Arrays.asList(
                "OutcomingText: Всем доброе утро! Сегодня приёмка товара в 11:00.",
                "IncomingText: Понял, буду на складе.");
        waitUntil("the history", () -> history.equals(rows(chat)));

        ChatClient petrov = new ChatClient("petrov");
        petrov.subscribe("stream-room-messages", ROOM);
        send(chat, "Машина приедет в 12:00, «Речной» — вход со двора");
        JsonObject sent = petrov.await("the sent message", m -> "changed".equals(string(m, "msg")));
        JsonObject message = sent.getAsJsonObject("fields").getAsJsonArray("args").get(0).getAsJsonObject();
        assertEquals("Машина приедет в 12:00, «Речной» — вход со двора", message.get("msg").getAsString());
        assertEquals("1", message.getAsJsonObject("u").get("username").getAsString());

        petrov.sendMessage(ROOM, "Понял, встречу");
        waitUntil("the answer", () -> rows(chat).size() == 4);
        assertEquals(Arrays.asList(history.get(0), history.get(1),
                "OutcomingText: Машина приедет в 12:00, «Речной» — вход со двора",
                "IncomingText: Понял, встречу"), rows(chat));
        petrov.close();
    }

    @Test
    public void theInputCutsLongTextsAndSendsQuotesAndLineBreaks() {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);
        MessageInput input = chat.findViewById(R.id.input);
        EditText field = input.getInputEditText();
        field.setText(repeat("я", 1001));
        assertEquals("Слишком длинное сообщение", ShadowToast.getTextOfLatestToast());
        assertEquals(999, field.length());

        int stored = messages().size();
        input.getChildAt(2).performClick();
        assertEquals("", field.getText().toString());
        input.getChildAt(2).performClick();
        send(chat, "Он сказал: \"в 11\"\nи ушёл");
        waitUntil("the messages", () -> rows(chat).size() == 4);
        assertEquals("OutcomingText: Он сказал: \"в 11\"\nи ушёл", rows(chat).get(3));
        assertEquals(stored + 2, messages().size());
        assertEquals(repeat("я", 999), messages().get(stored).get("text").getAsString());
        assertEquals("Он сказал: \"в 11\"\nи ушёл", messages().get(stored + 1).get("text").getAsString());
    }

    @Test
    public void olderMessagesComePageByPage() throws Exception {
        ChatClient petrov = new ChatClient("petrov");
        for (int i = 1; i <= 25; i++) {
            petrov.sendMessage(ROOM, "Сообщение " + i);
        }
        waitUntil("the messages", () -> messages().size() == 32);
        petrov.close();

        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("two pages", () -> rows(chat).size() == 27);
        List<String> rows = rows(chat);
        assertEquals("OutcomingText: Всем доброе утро! Сегодня приёмка товара в 11:00.", rows.get(0));
        assertEquals("IncomingText: Понял, буду на складе.", rows.get(1));
        for (int i = 1; i <= 25; i++) {
            assertEquals("IncomingText: Сообщение " + i, rows.get(i + 1));
        }
    }

    @Test
    public void typingShowsAndIsSent() throws Exception {
        ChatActivity chat = openGroup("ivanova", 1);
        waitUntil("the history", () -> rows(chat).size() == 2);
        ChatClient petrov = new ChatClient("petrov");
        petrov.subscribe("stream-notify-room", ROOM + "/typing");

        petrov.call("stream-notify-room", params(ROOM + "/typing", "2", true));
        waitUntil("the typing row", () -> "TypingMessage: Дмитрий Петров набирает сообщение".equals(last(rows(chat))));
        petrov.call("stream-notify-room", params(ROOM + "/typing", "2", false));
        waitUntil("the typing row to go", () -> rows(chat).size() == 2);

        ((MessageInput) chat.findViewById(R.id.input)).getInputEditText().setText("Сейч");
        petrov.await("the typing", m -> "[\"1\",true]".equals(args(m)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        petrov.await("the end of typing", m -> "[\"1\",false]".equals(args(m)));
        petrov.close();
    }

    private ChatActivity openGroup(String login, long userId) {
        StubBackendRule.logIn(login);
        ChatClient.awaitAppLogin(backend.backend(), userId);
        return Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newInstanceForGroup(StubBackendRule.context(), ROOM, "Команда ТЦ «Речной»")).setup().get();
    }

    private static void send(ChatActivity chat, String text) {
        MessageInput input = chat.findViewById(R.id.input);
        input.getInputEditText().setText(text);
        input.getChildAt(2).performClick();
    }

    /**
     * The chat's rows, oldest first: the holder that shows each and its texts but the time. Each
     * row is bound afresh, so rows scrolled out of sight count too.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        if (adapter == null) {
            return rows;
        }
        for (int position = adapter.getItemCount() - 1; position >= 0; position--) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            StringBuilder row = new StringBuilder(holder.getClass().getSimpleName().replace("ViewHolder", ""));
            String separator = ": ";
            for (String text : texts(holder.itemView, new ArrayList<>())) {
                row.append(separator).append(text);
                separator = " | ";
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getId() == R.id.messageTime) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private List<JsonObject> messages() {
        return backend.backend().getStore().all("chatMessages");
    }

    private static JsonArray params(Object... values) {
        JsonArray params = new JsonArray();
        for (Object value : values) {
            if (value instanceof Boolean) {
                params.add((Boolean) value);
            } else {
                params.add(String.valueOf(value));
            }
        }
        return params;
    }

    private static String args(JsonObject change) {
        return change.has("fields") ? String.valueOf(change.getAsJsonObject("fields").get("args")) : null;
    }

    private static String repeat(String text, int times) {
        return new String(new char[times]).replace("\0", text);
    }

    private static String last(List<String> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }


    private static String string(JsonObject message, String key) {
        return message.has(key) ? message.get(key).getAsString() : null;
    }
}
