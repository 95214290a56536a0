// Stand-in for the chat server that network/sockets/SocketService talks to: the web socket at
// /sockjs/{server}/{session}/websocket, its SockJS-style frames and the DDP-style messages (connect,
// login, method calls, subscriptions) that the chat screens send over it.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One session per web socket, on the REST stand-in's port and over its Store: users and chat tokens
 * come from there, rooms from table chatRooms ({rid, type "p"|"d", name, ownerId, memberIds, readAt})
 * and messages from chatMessages ({roomId, authorId, text, created, messageId, t}). A session logs
 * in with the token of chat/auth; then it calls the methods of the chat screens, answered with a
 * "result" under the call's id, and subscribes to a room's messages and typing events and to the
 * changes of its own rooms, pushed to it as "changed" messages under the subscription's name.
 * Socket callbacks come on OkHttp's threads, so every message is handled under the Store's lock.
 */
public class ChatServer implements StubBackend.ChatSockets {

    static final String ROOM_MESSAGES = "stream-room-messages";
    static final String NOTIFY_ROOM = "stream-notify-room";
    static final String ROOM = "room";
    static final String NOTIFY_USER = "stream-notify-user";
    /**
     * The collection of the room subscription's documents: the app keys its callback by this name.
     */
    static final String ROOM_COLLECTION = "rocketchat_room";
    private static final String TYPING = "/typing";
    private static final String SUBSCRIPTIONS_CHANGED = "/subscriptions-changed";
    private static final int DEFAULT_HISTORY_SIZE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Open sessions; guarded by the Store's lock.
     */
    private final List<Session> sessions = new ArrayList<>();

    public ChatServer(Store store) {
        this.store = store;
    }

    @Override
    public WebSocketListener open(String server, String session, RecordedRequest request) {
        return new Session();
    }

    /**
     * A method call that fails: its error code (the app looks for "error-duplicate-channel-name")
     * and a reason.
     */
    private static class ChatError extends RuntimeException {
        final String error;

        ChatError(String error, String reason) {
            super(reason);
            this.error = error;
        }

        JsonObject json() {
            JsonObject json = new JsonObject();
            json.addProperty("error", error);
            json.addProperty("reason", getMessage());
            return json;
        }
    }

    /**
     * A subscription of a session: its name and its first param (a room id, "rid/typing", or the
     * room type and name).
     */
    private static class Sub {
        final String name;
        final String param;

        Sub(String name, String param) {
            this.name = name;
            this.param = param;
        }
    }

    /**
     * One client's socket: the app user it logged in as and its subscriptions by id.
     */
    private class Session extends WebSocketListener {
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 17);
        final Map<String, Sub> subs = new LinkedHashMap<>();
        WebSocket socket;
        Long userId;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (store) {
                socket = webSocket;
                sessions.add(this);
            }
            webSocket.send("o");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (JsonObject message : unframe(text)) {
                synchronized (store) {
                    handle(this, message);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            drop();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            drop();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            drop();
        }

        void drop() {
            synchronized (store) {
                sessions.remove(this);
            }
        }

        void send(JsonObject message) {
            socket.send(frame(gson.toJson(message)));
        }
    }

    // ------------------------------------------------------------------ framing

    /**
     * The messages of a client frame. Utils.chatSocketAdaptedText sends one message as a JSON
     * string; a SockJS array of strings is read too. ChatPresenter writes a quote in a message text
     * as \\" and a line break as \\n (its own escaping on top of the frame's); those are read back
     * as the quote and line break, and a text that only parses without that mending is read as it
     * is.
     */
    private List<JsonObject> unframe(String text) {
        List<JsonObject> messages = new ArrayList<>();
        JsonElement outer;
        try {
            outer = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return messages;
        }
        List<JsonElement> parts = new ArrayList<>();
        if (outer.isJsonArray()) {
            outer.getAsJsonArray().forEach(parts::add);
        } else {
            parts.add(outer);
        }
        for (JsonElement part : parts) {
            if (!part.isJsonPrimitive()) continue;
            String json = part.getAsString();
            String mended = json.replace("\\\\\"", "\\\"").replace("\\\\n", "\\n");
            try {
                messages.add(JsonParser.parseString(mended).getAsJsonObject());
            } catch (RuntimeException e) {
                try {
                    messages.add(JsonParser.parseString(json).getAsJsonObject());
                } catch (RuntimeException unreadable) {
                    System.err.println("ChatServer: unreadable message " + json);
                }
            }
        }
        return messages;
    }

    /**
     * A frame a["..."] holding one message, written for SocketService.onMessage, which cuts the
     * three leading and two trailing characters and turns \" back into a quote (and \\\" into a
     * typographic quote, \\n into a line break). So every quote of the JSON gets one backslash,
     * and the quotes and backslashes inside its strings are written as Unicode escapes (u0022,
     * u005c), which the app's Gson reads back: the message arrives exactly as sent, whatever its
     * texts hold. (Not the standard SockJS quoting, which would turn such quotes into typographic
     * ones and break texts with backslashes; only the app reads these frames.)
     */
    static String frame(String json) {
        StringBuilder frame = new StringBuilder("a[\"");
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                frame.append("\\\"");
            } else if (c == '\\') {
                char escaped = json.charAt(++i);
                if (escaped == '"') {
                    frame.append("\\u0022");
                } else if (escaped == '\\') {
                    frame.append("\\u005c");
                } else {
                    frame.append(c).append(escaped);
                }
            } else {
                frame.append(c);
            }
        }
        return frame.append("\"]").toString();
    }

    // ------------------------------------------------------------------ messages

    private void handle(Session session, JsonObject message) {
        String msg = Store.string(message, "msg");
        String id = Store.string(message, "id");
        if (msg == null) return;
        switch (msg) {
            case "connect": {
                JsonObject connected = new JsonObject();
                connected.addProperty("msg", "connected");
                connected.addProperty("session", session.id);
                session.send(connected);
                break;
            }
            case "ping": {
                JsonObject pong = new JsonObject();
                pong.addProperty("msg", "pong");
                if (id != null) pong.addProperty("id", id);
                session.send(pong);
                break;
            }
            case "method":
                call(session, message);
                break;
            case "sub":
                subscribe(session, message);
                break;
            case "unsub": {
                // Answered even for an unknown id: ChatPresenter subscribes only once its unsub is
                // answered.
                session.subs.remove(id);
                JsonObject nosub = new JsonObject();
                nosub.addProperty("msg", "nosub");
                nosub.addProperty("id", id);
                session.send(nosub);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Answers a method call with its result, or its error, under the call's id.
     */
    private void call(Session session, JsonObject message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", "result");
        reply.addProperty("id", Store.string(message, "id"));
        try {
            JsonElement result = method(session, Store.string(message, "method"), Views.array(message, "params"));
            if (result != null) reply.add("result", result);
        } catch (ChatError e) {
            reply.add("error", e.json());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.add("error", new ChatError("error-server", "Ошибка сервера: " + e).json());
        }
        session.send(reply);
    }

    private JsonElement method(Session session, String method, JsonArray params) {
        if ("login".equals(method)) return login(session, params);
        if (session.userId == null) throw new ChatError("error-not-logged-in", "Требуется вход в чат");
        long user = session.userId;
        switch (String.valueOf(method)) {
            case "subscriptions/get":
                return subscriptions(user);
            case "loadHistory":
                return history(user, params);
            case "sendMessage":
                return sendMessage(user, params.get(0).getAsJsonObject());
            case "readMessages":
                readMessages(user, params.get(0).getAsString());
                return null;
            case NOTIFY_ROOM:
                notifyRoom(user, params);
                return null;
            case "createDirectMessage":
                return createDirectMessage(user, params.get(0).getAsString());
            case "createPrivateGroup":
                return createPrivateGroup(user, params.get(0).getAsString(),
                        params.size() > 1 ? params.get(1).getAsJsonArray() : new JsonArray());
            case "addUserToRoom":
                return addUserToRoom(user, params.get(0).getAsJsonObject());
            case "removeUserFromRoom":
                return removeUserFromRoom(user, params.get(0).getAsJsonObject());
            case "saveRoomSettings":
                return saveRoomSettings(user, params);
            case "leaveRoom":
                return leaveRoom(user, params.get(0).getAsString());
            case "getRoomRoles":
                return roomRoles(user, params.get(0).getAsString());
            case "raix:push-update":
                return pushUpdate(user, params.get(0).getAsJsonObject());
            case "raix:push-setuser":
                return pushSetUser(user, params.get(0).getAsJsonObject());
            default:
                throw new ChatError("error-method-not-found", "Нет такого метода: " + method);
        }
    }

    /**
     * params [{resume: chat token}]; the result names the chat user.
     */
    private JsonElement login(Session session, JsonArray params) {
        String token = params.size() > 0 && params.get(0).isJsonObject()
                ? Store.string(params.get(0).getAsJsonObject(), "resume") : null;
        Long user = store.userByChatToken(token);
        if (user == null) throw new ChatError("error-invalid-token", "Недействительный токен чата");
        if (!store.isActive(user)) throw new ChatError("error-user-deactivated", "Пользователь заблокирован");
        session.userId = user;
        JsonObject result = new JsonObject();
        result.addProperty("id", store.chatUserId(user));
        result.addProperty("token", token);
        result.addProperty("type", "resume");
        return result;
    }

    /**
     * The user's rooms: rid, name (a direct room's is the other user's id), t, _updatedAt (the last
     * message's time), unread and alert.
     */
    private JsonElement subscriptions(long user) {
        JsonArray result = new JsonArray();
        for (JsonObject room : store.all("chatRooms")) {
            if (members(room).contains(user)) result.add(subscription(user, room));
        }
        return result;
    }

    private JsonObject subscription(long user, JsonObject room) {
        List<JsonObject> messages = messages(room);
        int unread = unread(user, room, messages);
        JsonObject subscription = new JsonObject();
        subscription.addProperty("rid", Store.string(room, "rid"));
        subscription.addProperty("name", roomName(user, room));
        subscription.addProperty("t", Store.string(room, "type"));
        subscription.add("_updatedAt", date(messages.isEmpty() ? millis(Store.string(room, "created")) : millis(messages.get(0))));
        subscription.addProperty("unread", unread);
        subscription.addProperty("alert", unread > 0);
        return subscription;
    }

    /**
     * params [rid, end ({$date}) or null, count, last seen]: the room's messages older than end,
     * newest first.
     */
    private JsonElement history(long user, JsonArray params) {
        JsonObject room = memberRoom(user, params.get(0).getAsString());
        Long end = params.size() > 1 && params.get(1).isJsonObject()
                ? params.get(1).getAsJsonObject().get("$date").getAsLong() : null;
        int count = params.size() > 2 && !params.get(2).isJsonNull() ? params.get(2).getAsInt() : DEFAULT_HISTORY_SIZE;
        JsonArray page = new JsonArray();
        for (JsonObject row : messages(room)) {
            if (page.size() >= count) break;
            if (end == null || millis(row) < end) page.add(message(room, row));
        }
        JsonObject result = new JsonObject();
        result.add("messages", page);
        return result;
    }

    /**
     * params [{_id, rid, msg}]: stored under the client's _id and pushed to the room's subscribers,
     * the sender included (ChatPresenter shows its own messages from that echo). File, photo and
     * photo report messages travel as marked texts (Utils.construct*Message) and are kept as they
     * are.
     */
    private JsonElement sendMessage(long user, JsonObject params) {
        JsonObject room = memberRoom(user, Store.string(params, "rid"));
        String text = Store.string(params, "msg");
        JsonObject row = post(room, user, text == null ? "" : text, null, Store.string(params, "_id"));
        return message(room, row);
    }

    /**
     * params [rid]: everything in the room up to now counts as read by the user.
     */
    private void readMessages(long user, String rid) {
        JsonObject room = memberRoom(user, rid);
        List<JsonObject> messages = messages(room);
        long now = System.currentTimeMillis();
        if (!messages.isEmpty()) now = Math.max(now, millis(messages.get(0)));
        JsonObject readAt = room.has("readAt") ? room.getAsJsonObject("readAt") : new JsonObject();
        readAt.addProperty(String.valueOf(user), time(now));
        room.add("readAt", readAt);
        notifyUser(user, "updated", room);
    }

    /**
     * params ["rid/typing", username, typing]: pushed as {eventName, args: [user id, typing]} to the
     * other users subscribed to the room's typing events.
     */
    private void notifyRoom(long user, JsonArray params) {
        String event = params.get(0).getAsString();
        if (!event.endsWith(TYPING)) throw new ChatError("error-not-allowed", "Событие не поддерживается");
        JsonObject room = memberRoom(user, event.substring(0, event.length() - TYPING.length()));
        JsonArray args = new JsonArray();
        args.add(String.valueOf(user));
        args.add(params.size() > 2 && params.get(2).getAsBoolean());
        push(room, NOTIFY_ROOM, event, args, user);
    }

    /**
     * params [username]: the direct room of the two users, made on first use.
     */
    private JsonElement createDirectMessage(long user, String username) {
        long other = userByName(username);
        Set<Long> members = new LinkedHashSet<>();
        members.add(user);
        members.add(other);
        JsonObject room = null;
        for (JsonObject row : store.all("chatRooms")) {
            if ("d".equals(Store.string(row, "type")) && new LinkedHashSet<>(members(row)).equals(members)) room = row;
        }
        if (room == null) {
            room = new JsonObject();
            room.addProperty("rid", "room-" + Math.min(user, other) + "-" + Math.max(user, other));
            room.addProperty("type", "d");
            room.addProperty("ownerId", user);
            room.add("memberIds", ids(members));
            room.addProperty("created", time(System.currentTimeMillis()));
            store.insert("chatRooms", room);
            for (long member : members) notifyUser(member, "inserted", room);
        }
        return rid(room);
    }

    /**
     * params [name, [usernames]]: a group owned by its maker, who is a member along with the named
     * users.
     */
    private JsonElement createPrivateGroup(long user, String name, JsonArray usernames) {
        checkName(name, null);
        Set<Long> members = new LinkedHashSet<>();
        members.add(user);
        for (JsonElement username : usernames) members.add(userByName(username.getAsString()));
        JsonObject room = new JsonObject();
        room.addProperty("type", "p");
        room.addProperty("name", name);
        room.addProperty("ownerId", user);
        room.add("memberIds", ids(members));
        room.addProperty("created", time(System.currentTimeMillis()));
        long id = store.insert("chatRooms", room);
        room.addProperty("rid", "room-" + id);
        for (long member : members) notifyUser(member, "inserted", room);
        return rid(room);
    }

    /**
     * params [{rid, username}]: the owner adds a user; the room gets an "au" message.
     */
    private JsonElement addUserToRoom(long user, JsonObject params) {
        JsonObject room = ownedGroup(user, Store.string(params, "rid"));
        long added = userByName(Store.string(params, "username"));
        List<Long> members = members(room);
        if (members.contains(added)) return new JsonPrimitive(true);
        members.add(added);
        room.add("memberIds", ids(members));
        notifyUser(added, "inserted", room);
        post(room, user, String.valueOf(added), "au", null);
        return new JsonPrimitive(true);
    }

    /**
     * params [{rid, username}]: the owner removes a member; the room gets an "ru" message, which
     * still reaches the removed user.
     */
    private JsonElement removeUserFromRoom(long user, JsonObject params) {
        JsonObject room = ownedGroup(user, Store.string(params, "rid"));
        long removed = userByName(Store.string(params, "username"));
        List<Long> members = members(room);
        if (!members.contains(removed)) throw new ChatError("error-user-not-in-room", "Пользователь не состоит в беседе");
        if (removed == owner(room)) throw new ChatError("error-you-are-last-owner", "Нельзя удалить владельца беседы");
        post(room, user, String.valueOf(removed), "ru", null);
        members.remove(removed);
        room.add("memberIds", ids(members));
        notifyUser(removed, "removed", room);
        return new JsonPrimitive(true);
    }

    /**
     * params [rid, "roomName", name]: the owner renames the group; the room gets an "r" message with
     * the new name.
     */
    private JsonElement saveRoomSettings(long user, JsonArray params) {
        JsonObject room = ownedGroup(user, params.get(0).getAsString());
        String setting = params.get(1).getAsString();
        if (!"roomName".equals(setting)) throw new ChatError("error-invalid-room-setting", "Настройка не поддерживается: " + setting);
        String name = params.get(2).getAsString();
        checkName(name, room);
        room.addProperty("name", name);
        post(room, user, name, "r", null);
        return new JsonPrimitive(true);
    }

    /**
     * params [rid]: the user leaves a group; the owner only once alone in it. The room gets a "ul"
     * message, which still reaches the user.
     */
    private JsonElement leaveRoom(long user, String rid) {
        JsonObject room = memberRoom(user, rid);
        if (!"p".equals(Store.string(room, "type"))) throw new ChatError("error-not-allowed", "Из личной переписки выйти нельзя");
        List<Long> members = members(room);
        if (user == owner(room) && members.size() > 1) {
            throw new ChatError("error-you-are-last-owner", "Владелец не может выйти из беседы, пока в ней есть участники");
        }
        post(room, user, String.valueOf(user), "ul", null);
        members.remove(user);
        room.add("memberIds", ids(members));
        notifyUser(user, "removed", room);
        return new JsonPrimitive(true);
    }

    /**
     * params [rid]: [{rid, u, roles: ["owner"]}] for a group's owner; none for a direct room.
     */
    private JsonElement roomRoles(long user, String rid) {
        JsonObject room = memberRoom(user, rid);
        JsonArray result = new JsonArray();
        long owner = owner(room);
        if ("p".equals(Store.string(room, "type")) && members(room).contains(owner)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("rid", rid);
            entry.add("u", user(owner));
            JsonArray roles = new JsonArray();
            roles.add("owner");
            entry.add("roles", roles);
            result.add(entry);
        }
        return result;
    }

    /**
     * params [{id, token: {apn|gcm: token}, appName, userId}]: keeps the device's push token in
     * table chatPushTokens (found by id, else by token and app) and answers it with its _id.
     */
    private JsonElement pushUpdate(long user, JsonObject params) {
        String id = Store.string(params, "id");
        JsonElement token = params.get("token");
        String appName = Store.string(params, "appName");
        JsonObject row = null;
        for (JsonObject stored : store.all("chatPushTokens")) {
            if (id != null && !id.isEmpty() ? id.equals(Store.string(stored, "pushId"))
                    : stored.get("token").equals(token) && String.valueOf(appName).equals(String.valueOf(Store.string(stored, "appName")))) {
                row = stored;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("pushId", id != null && !id.isEmpty() ? id : UUID.randomUUID().toString().replace("-", "").substring(0, 17));
            store.insert("chatPushTokens", row);
        }
        row.add("token", token == null ? null : token.deepCopy());
        row.addProperty("appName", appName);
        row.addProperty("userId", user);
        row.addProperty("updated", time(System.currentTimeMillis()));
        JsonObject result = new JsonObject();
        result.addProperty("_id", Store.string(row, "pushId"));
        result.add("token", row.get("token"));
        result.addProperty("appName", appName);
        result.addProperty("userId", store.chatUserId(user));
        return result;
    }

    /**
     * params [{id}]: ties the push token to the logged-in user; false when there is no such token.
     */
    private JsonElement pushSetUser(long user, JsonObject params) {
        String id = Store.string(params, "id");
        for (JsonObject stored : store.all("chatPushTokens")) {
            if (Store.string(stored, "pushId").equals(id)) {
                stored.addProperty("userId", user);
                return new JsonPrimitive(true);
            }
        }
        return new JsonPrimitive(false);
    }

    // ------------------------------------------------------------------ subscriptions

    /**
     * stream-room-messages [rid], stream-notify-room ["rid/typing"] and stream-notify-user
     * ["own chat user id/subscriptions-changed"] keep the session subscribed (a new sub under the
     * same id replaces the old one); room ["p" + name or rid] answers the room's members once as an
     * "added" document. Then "ready", or "nosub" with the error.
     */
    private void subscribe(Session session, JsonObject message) {
        String id = Store.string(message, "id");
        String name = Store.string(message, "name");
        JsonArray params = Views.array(message, "params");
        String param = params.size() > 0 && params.get(0).isJsonPrimitive() ? params.get(0).getAsString() : "";
        try {
            if (session.userId == null) throw new ChatError("error-not-logged-in", "Требуется вход в чат");
            long user = session.userId;
            if (ROOM_MESSAGES.equals(name)) {
                memberRoom(user, param);
            } else if (NOTIFY_ROOM.equals(name)) {
                if (!param.endsWith(TYPING)) throw new ChatError("error-not-allowed", "Событие не поддерживается");
                memberRoom(user, param.substring(0, param.length() - TYPING.length()));
            } else if (ROOM.equals(name)) {
                session.send(roomDocument(user, param));
            } else if (NOTIFY_USER.equals(name)) {
                if (!param.equals(store.chatUserId(user) + SUBSCRIPTIONS_CHANGED)) {
                    throw new ChatError("error-not-allowed", "Событие не поддерживается");
                }
            } else {
                throw new ChatError("error-not-allowed", "Нет такой подписки: " + name);
            }
            session.subs.put(id, new Sub(name, param));
            JsonObject ready = new JsonObject();
            ready.addProperty("msg", "ready");
            JsonArray subs = new JsonArray();
            subs.add(id);
            ready.add("subs", subs);
            session.send(ready);
        } catch (ChatError e) {
            session.subs.remove(id);
            JsonObject nosub = new JsonObject();
            nosub.addProperty("msg", "nosub");
            nosub.addProperty("id", id);
            nosub.add("error", e.json());
            session.send(nosub);
        }
    }

    /**
     * The "added" document of a room, found by its type letter and name (or rid), with the members'
     * usernames.
     */
    private JsonObject roomDocument(long user, String param) {
        JsonObject room = null;
        if (param.length() > 1) {
            String type = param.substring(0, 1);
            String key = param.substring(1);
            for (JsonObject row : store.all("chatRooms")) {
                if (type.equals(Store.string(row, "type"))
                        && (key.equals(Store.string(row, "name")) || key.equals(Store.string(row, "rid")))) {
                    room = row;
                }
            }
        }
        if (room == null) throw new ChatError("error-invalid-room", "Беседа не найдена");
        if (!members(room).contains(user)) throw new ChatError("error-not-allowed", "Нет доступа к беседе");
        JsonObject fields = new JsonObject();
        fields.addProperty("name", Store.string(room, "name"));
        fields.addProperty("t", Store.string(room, "type"));
        JsonArray usernames = new JsonArray();
        for (long member : members(room)) usernames.add(String.valueOf(member));
        fields.add("usernames", usernames);
        JsonObject added = new JsonObject();
        added.addProperty("msg", "added");
        added.addProperty("collection", ROOM_COLLECTION);
        added.addProperty("id", Store.string(room, "rid"));
        added.add("fields", fields);
        return added;
    }

    /**
     * Sends {msg: "changed", collection: name, fields: {eventName: param, args}} to the sessions of
     * the room's members subscribed to name with that param, but not to skipUser's.
     */
    private void push(JsonObject room, String name, String param, JsonArray args, Long skipUser) {
        JsonObject fields = new JsonObject();
        fields.addProperty("eventName", param);
        fields.add("args", args);
        JsonObject changed = new JsonObject();
        changed.addProperty("msg", "changed");
        changed.addProperty("collection", name);
        changed.addProperty("id", "id");
        changed.add("fields", fields);
        List<Long> members = members(room);
        for (Session session : sessions) {
            if (session.userId == null || session.userId.equals(skipUser) || !members.contains(session.userId)) continue;
            for (Sub sub : session.subs.values()) {
                if (sub.name.equals(name) && sub.param.equals(param)) {
                    session.send(changed);
                    break;
                }
            }
        }
    }

    /**
     * Tells the user's sessions subscribed to stream-notify-user "chat user id/subscriptions-changed"
     * that a subscription was inserted, updated (a message, a read, a rename) or removed: args
     * [action, the subscription as subscriptions/get gives it].
     */
    private void notifyUser(long user, String action, JsonObject room) {
        String event = store.chatUserId(user) + SUBSCRIPTIONS_CHANGED;
        JsonObject fields = new JsonObject();
        fields.addProperty("eventName", event);
        JsonArray args = new JsonArray();
        args.add(action);
        args.add(subscription(user, room));
        fields.add("args", args);
        JsonObject changed = new JsonObject();
        changed.addProperty("msg", "changed");
        changed.addProperty("collection", NOTIFY_USER);
        changed.addProperty("id", "id");
        changed.add("fields", fields);
        for (Session session : sessions) {
            if (!Long.valueOf(user).equals(session.userId)) continue;
            for (Sub sub : session.subs.values()) {
                if (sub.name.equals(NOTIFY_USER) && sub.param.equals(event)) {
                    session.send(changed);
                    break;
                }
            }
        }
    }

    // ------------------------------------------------------------------ rooms and messages

    /**
     * Stores a message (t null for an ordinary one) a millisecond after the room's last, so that
     * paging by date skips none, and pushes it to the room's stream-room-messages.
     */
    private JsonObject post(JsonObject room, long author, String text, String t, String messageId) {
        long now = System.currentTimeMillis();
        List<JsonObject> messages = messages(room);
        if (!messages.isEmpty()) now = Math.max(now, millis(messages.get(0)) + 1);
        JsonObject row = new JsonObject();
        row.addProperty("roomId", room.get("id").getAsLong());
        row.addProperty("authorId", author);
        row.addProperty("text", text);
        row.addProperty("created", time(now));
        if (t != null) row.addProperty("t", t);
        long id = store.insert("chatMessages", row);
        row.addProperty("messageId", messageId != null ? messageId : "msg-" + id);
        JsonArray args = new JsonArray();
        args.add(message(room, row));
        push(room, ROOM_MESSAGES, Store.string(room, "rid"), args, null);
        for (long member : members(room)) notifyUser(member, "updated", room);
        return row;
    }

    /**
     * A message as ChatMessage reads it: _id, rid, msg, u, ts, t.
     */
    private JsonObject message(JsonObject room, JsonObject row) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", row.has("messageId") ? Store.string(row, "messageId") : "msg-" + row.get("id").getAsLong());
        json.addProperty("rid", Store.string(room, "rid"));
        json.addProperty("msg", Store.string(row, "text"));
        json.add("ts", date(millis(row)));
        json.add("u", user(row.get("authorId").getAsLong()));
        if (row.has("t")) json.addProperty("t", Store.string(row, "t"));
        return json;
    }

    /**
     * The room's messages, newest first.
     */
    private List<JsonObject> messages(JsonObject room) {
        long roomId = room.get("id").getAsLong();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject row : store.all("chatMessages")) {
            if (roomId == row.get("roomId").getAsLong()) messages.add(row);
        }
        messages.sort(Comparator.comparingLong((JsonObject row) -> millis(row))
                .thenComparingLong(row -> row.get("id").getAsLong()).reversed());
        return messages;
    }

    /**
     * Ordinary messages of others after the user last read the room (readMessages) or last wrote in
     * it.
     */
    private int unread(long user, JsonObject room, List<JsonObject> messages) {
        long read = Long.MIN_VALUE;
        JsonObject readAt = room.has("readAt") ? room.getAsJsonObject("readAt") : new JsonObject();
        if (readAt.has(String.valueOf(user))) read = millis(readAt.get(String.valueOf(user)).getAsString());
        for (JsonObject row : messages) {
            if (row.get("authorId").getAsLong() == user && !row.has("t")) read = Math.max(read, millis(row));
        }
        int unread = 0;
        for (JsonObject row : messages) {
            if (row.get("authorId").getAsLong() != user && !row.has("t") && millis(row) > read) unread++;
        }
        return unread;
    }

    private JsonObject room(String rid) {
        for (JsonObject room : store.all("chatRooms")) {
            if (Store.string(room, "rid").equals(rid)) return room;
        }
        throw new ChatError("error-invalid-room", "Беседа не найдена");
    }

    private JsonObject memberRoom(long user, String rid) {
        JsonObject room = room(rid);
        if (!members(room).contains(user)) throw new ChatError("error-not-allowed", "Нет доступа к беседе");
        return room;
    }

    /**
     * A group the user owns.
     */
    private JsonObject ownedGroup(long user, String rid) {
        JsonObject room = memberRoom(user, rid);
        if (!"p".equals(Store.string(room, "type")) || owner(room) != user) {
            throw new ChatError("error-not-allowed", "Это может только владелец беседы");
        }
        return room;
    }

    /**
     * Refuses a name another room already has.
     */
    private void checkName(String name, JsonObject renamed) {
        for (JsonObject room : store.all("chatRooms")) {
            if (room != renamed && name.equals(Store.string(room, "name"))) {
                throw new ChatError("error-duplicate-channel-name", "Беседа с таким названием уже есть");
            }
        }
    }

    /**
     * A group's name, or for a direct room the other member's id (the user's own when alone).
     */
    private String roomName(long user, JsonObject room) {
        if (!"d".equals(Store.string(room, "type"))) return Store.string(room, "name");
        for (long member : members(room)) {
            if (member != user) return String.valueOf(member);
        }
        return String.valueOf(user);
    }

    private static List<Long> members(JsonObject room) {
        return Views.longs(room, "memberIds");
    }

    private static long owner(JsonObject room) {
        Long owner = Views.longOf(room, "ownerId");
        return owner == null ? -1 : owner;
    }

    private static JsonArray ids(Iterable<Long> ids) {
        JsonArray array = new JsonArray();
        for (Long id : ids) array.add(id);
        return array;
    }

    private static JsonObject rid(JsonObject room) {
        JsonObject result = new JsonObject();
        result.addProperty("rid", Store.string(room, "rid"));
        return result;
    }

    /**
     * The app user whose username (the user id in decimal) this is.
     */
    private long userByName(String username) {
        try {
            long id = Long.parseLong(username);
            if (store.get("users", id) != null) return id;
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        throw new ChatError("error-invalid-user", "Пользователь не найден: " + username);
    }

    /**
     * {_id: chat user id, username: app user id}.
     */
    private JsonObject user(long id) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", store.chatUserId(id));
        json.addProperty("username", String.valueOf(id));
        return json;
    }

    private static JsonObject date(long millis) {
        JsonObject date = new JsonObject();
        date.addProperty("$date", millis);
        return date;
    }

    private static long millis(JsonObject row) {
        return millis(Store.string(row, "created"));
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }
}
