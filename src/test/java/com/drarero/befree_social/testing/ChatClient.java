package com.drarero.befree_social.testing;

import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import stub.backend.StubBackend;

/**
 * A second chat session beside the app's: a plain OkHttp web socket that logs in as another seed
 * user the way SocketService does (REST users/login and chat/auth, then connect and login over the
 * socket) and keeps every message the server sends it, to talk to the app through a room.
 */
public class ChatClient extends WebSocketListener {

    private final OkHttpClient http = new OkHttpClient();
    private final List<JsonObject> received = new ArrayList<>();
    private final WebSocket socket;

    public ChatClient(String login) throws IOException {
        String base = preferences().getBaseUrl();
        String token;
        try (Response response = http.newCall(new Request.Builder().url(base + "users/login")
                .post(RequestBody.create("{\"login\":\"" + login + "\",\"password\":\"pass1234\"}",
                        MediaType.parse("application/json"))).build()).execute()) {
            token = response.header("x-auth-token");
        }
        JsonObject auth;
        try (Response response = http.newCall(new Request.Builder().url(base + "chat/auth")
                .header("x-auth-token", token).build()).execute()) {
            auth = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        socket = http.newWebSocket(new Request.Builder().url(preferences().getSocketsUrl()).build(), this);
        JsonObject connect = new JsonObject();
        connect.addProperty("msg", "connect");
        connect.addProperty("version", "1");
        send(connect);
        JsonObject resume = new JsonObject();
        resume.addProperty("resume", auth.get("authToken").getAsString());
        JsonArray params = new JsonArray();
        params.add(resume);
        String id = call("login", params);
        await("the chat login of " + login, m -> id.equals(string(m, "id")) && m.has("result"));
    }

    /**
     * Waits until the app's own socket has logged in to the chat as the user: it registers the
     * device for pushes once its login is answered.
     */
    public static void awaitAppLogin(StubBackend backend, long userId) {
        waitUntil("the app's chat login", () -> backend.getStore().all("chatPushTokens").stream()
                .anyMatch(row -> row.get("userId").getAsLong() == userId));
    }

    /**
     * Calls a method and returns the call's id, under which the result comes.
     */
    public String call(String method, JsonArray params) {
        String id = UUID.randomUUID().toString();
        JsonObject message = new JsonObject();
        message.addProperty("msg", "method");
        message.addProperty("id", id);
        message.addProperty("method", method);
        message.add("params", params);
        send(message);
        return id;
    }

    /**
     * Subscribes to a stream with one param and waits until the server has it.
     */
    public void subscribe(String name, String param) {
        String id = UUID.randomUUID().toString();
        JsonObject message = new JsonObject();
        message.addProperty("msg", "sub");
        message.addProperty("id", id);
        message.addProperty("name", name);
        JsonArray params = new JsonArray();
        params.add(param);
        params.add(false);
        message.add("params", params);
        send(message);
        await(name + " " + param, m -> "ready".equals(string(m, "msg")) && m.get("subs").toString().contains(id));
    }

    /**
     * Sends a text into a room as ChatActivity does.
     */
    public void sendMessage(String roomId, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("_id", UUID.randomUUID().toString());
        message.addProperty("rid", roomId);
        message.addProperty("msg", text);
        JsonArray params = new JsonArray();
        params.add(message);
        call("sendMessage", params);
    }

    /**
     * Waits, running the app's main looper meanwhile, for a message from the server that matches.
     */
    public JsonObject await(String what, Predicate<JsonObject> condition) {
        JsonObject[] found = new JsonObject[1];
        waitUntil(what, () -> {
            synchronized (received) {
                for (JsonObject message : received) {
                    if (condition.test(message)) {
                        found[0] = message;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    public void close() {
        socket.close(1000, null);
    }

    /**
     * A frame a["..."] holds one message whose quotes carry a backslash; the app's SocketService
     * reads it the same way.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (!text.startsWith("a[")) {
            return;
        }
        JsonObject message = JsonParser.parseString(text.substring(3, text.length() - 2).replace("\\\"", "\""))
                .getAsJsonObject();
        synchronized (received) {
            received.add(message);
        }
    }

    private void send(JsonObject message) {
        socket.send(new JsonPrimitive(message.toString()).toString());
    }

    private static String string(JsonObject message, String key) {
        return message.has(key) && message.get(key).isJsonPrimitive() ? message.get(key).getAsString() : null;
    }
}
