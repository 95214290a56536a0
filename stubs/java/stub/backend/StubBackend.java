// Stand-in for the app's backend: the REST API that network/BsnApi calls (under /api/v1/), the
// uploaded files it serves (/uploads/...), the library page at its root, and the port the chat
// socket (/sockjs/...) is opened on.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A real HTTP server on a loopback port (okhttp's MockWebServer with a Dispatcher that routes
 * every request) over an in-memory Store loaded from stub-backend-seed.json. Start it with
 * start(), which returns the base URL that PreferencesManager's BASE_URL takes, and stop it with
 * shutdown(). Plain Java, so it also runs inside Robolectric's sandbox.
 */
public class StubBackend {

    public static final String API_PATH = "/api/v1/";
    public static final String AUTH_HEADER = "x-auth-token";
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final Store store;
    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private volatile ChatSockets chatSockets;

    /**
     * Opens the web socket of one chat session. The chat stand-in sets it with setChatSockets; the
     * socket path answers 404 until then.
     */
    public interface ChatSockets {
        WebSocketListener open(String server, String session, RecordedRequest request);
    }

    /**
     * Handles one call of the API.
     */
    interface Handler {
        Reply handle(Call call);
    }

    public StubBackend() {
        this(Store.fromSeed());
    }

    public StubBackend(Store store) {
        this.store = store;
        SERVER_LOG.setLevel(Level.WARNING);
        Api.register(this, store);
        setChatSockets(new ChatServer(store));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // MockWebServer keeps every request for takeRequest(); drop them, uploads included.
                while (server.takeRequest(0, TimeUnit.SECONDS) != null) ;
                return StubBackend.this.dispatch(request);
            }
        });
    }

    /**
     * Starts on a free loopback port and returns the API base URL, like
     * http://127.0.0.1:PORT/api/v1/.
     */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return baseUrl();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + API_PATH;
    }

    /**
     * The chat socket address that chat/url gives and SOCKETS_URL takes, in the SockJS layout.
     */
    public String socketsUrl(String serverId, String session) {
        return "ws://127.0.0.1:" + server.getPort() + "/sockjs/" + serverId + "/" + session + "/websocket";
    }

    public int getPort() {
        return server.getPort();
    }

    public Store getStore() {
        return store;
    }

    public void setChatSockets(ChatSockets chatSockets) {
        this.chatSockets = chatSockets;
    }

    void route(String method, String path, boolean needsToken, Handler handler) {
        routes.add(new Route(method, path, needsToken, handler));
    }

    private MockResponse dispatch(RecordedRequest request) {
        // The app puts the paths it is handed ("/uploads/...") after a root that ends in '/', so
        // they come with an empty first segment; the root itself has only that one.
        List<String> segments = new ArrayList<>(request.getRequestUrl().pathSegments());
        if (segments.get(0).isEmpty()) segments.remove(0);
        if (segments.size() == 4 && segments.get(0).equals("sockjs") && segments.get(3).equals("websocket")) {
            ChatSockets sockets = chatSockets;
            if (sockets == null) return respond(Reply.error(new ApiError(404, "Чат не запущен")));
            return new MockResponse().withWebSocketUpgrade(
                    sockets.open(segments.get(1), segments.get(2), request));
        }
        try {
            return respond(handle(request, segments));
        } catch (ApiError e) {
            return respond(Reply.error(e));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return respond(Reply.error(new ApiError(500, "Ошибка сервера: " + e)));
        }
    }

    private Reply handle(RecordedRequest request, List<String> segments) {
        if (segments.isEmpty()) {
            synchronized (store) {
                byte[] page = new Views(store).libraryPage().getBytes(StandardCharsets.UTF_8);
                return Reply.bytes(page, "text/html; charset=utf-8");
            }
        }
        if (segments.size() >= 2 && segments.get(0).equals("uploads")) {
            if (!request.getMethod().equals("GET")) throw new ApiError(405, "Метод не поддерживается");
            synchronized (store) {
                Store.Stored stored = store.upload(String.join("/", segments));
                if (stored == null) throw new ApiError(404, "Файл не найден");
                return Reply.bytes(stored.bytes, stored.mimeType);
            }
        }
        if (segments.size() < 3 || !segments.get(0).equals("api") || !segments.get(1).equals("v1")) {
            throw new ApiError(404, "Нет такого адреса");
        }
        List<String> path = segments.subList(2, segments.size());
        Route best = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            int score = route.match(path);
            if (score < 0) continue;
            pathKnown = true;
            if (!route.method.equals(request.getMethod())) continue;
            if (best == null || score > best.match(path)) best = route;
        }
        if (best == null) {
            throw pathKnown ? new ApiError(405, "Метод не поддерживается") : new ApiError(404, "Нет такого адреса");
        }
        synchronized (store) {
            Long userId = null;
            if (best.needsToken) {
                userId = store.userByToken(request.getHeader(AUTH_HEADER));
                if (userId == null) throw new ApiError(401, "Требуется авторизация");
                if (!store.isActive(userId)) throw new ApiError(403, 204, null, "Пользователь заблокирован");
            }
            return best.handler.handle(new Call(request, best.vars(path), userId));
        }
    }

    private MockResponse respond(Reply reply) {
        MockResponse response = new MockResponse().setResponseCode(reply.code);
        if (reply.bytes != null) {
            response.setHeader("Content-Type", reply.contentType);
            response.setBody(new Buffer().write(reply.bytes));
        } else {
            response.setHeader("Content-Type", "application/json; charset=utf-8");
            response.setBody(new Buffer().write(gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8)));
        }
        if (reply.headerName != null) response.setHeader(reply.headerName, reply.headerValue);
        return response;
    }

    /**
     * A path pattern under /api/v1/ like posts/{postId}/comments.
     */
    private static class Route {
        final String method;
        final String[] pattern;
        final boolean needsToken;
        final Handler handler;

        Route(String method, String path, boolean needsToken, Handler handler) {
            this.method = method;
            this.pattern = path.split("/");
            this.needsToken = needsToken;
            this.handler = handler;
        }

        /**
         * -1 when the path does not fit, else the number of literal segments it matched, so that
         * posts/pin wins over posts/{postId}.
         */
        int match(List<String> path) {
            if (path.size() != pattern.length) return -1;
            int literals = 0;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) continue;
                if (!pattern[i].equals(path.get(i))) return -1;
                literals++;
            }
            return literals;
        }

        Map<String, String> vars(List<String> path) {
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) vars.put(pattern[i].substring(1, pattern[i].length() - 1), path.get(i));
            }
            return vars;
        }
    }

    /**
     * Starts the server alone on the port given as the first argument (or a free one) and prints
     * its base URL.
     */
    public static void main(String[] args) throws IOException {
        StubBackend backend = new StubBackend();
        String url = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(url);
    }
}
