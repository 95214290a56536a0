// Stand-in for the app's backend: its data, held in memory and loaded from stub-backend-seed.json.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Tables of JSON rows keyed by id (users, departments, posts, files, chatRooms, ...), the app
 * properties, the sessions and chat tokens, and the bytes of uploaded files. A row keeps the app's
 * JSON keys for its own values and refers to other rows by id (authorId, departmentId, ...); Views
 * turns rows into the app's JSON. Callers hold the Store's lock (synchronized (store)) around a
 * read-and-change; the REST dispatcher does so for every call.
 */
public class Store {

    public static final String SEED = "stub-backend-seed.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private final Map<String, TreeMap<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final JsonArray photoReportCategories;
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Long> chatTokens = new HashMap<>();
    private final Map<String, Stored> uploads = new HashMap<>();
    private final Map<Long, byte[]> originals = new HashMap<>();
    private long seq;

    /**
     * The bytes of an uploaded file and their content type.
     */
    public static class Stored {
        public final byte[] bytes;
        public final String mimeType;

        Stored(byte[] bytes, String mimeType) {
            this.bytes = bytes;
            this.mimeType = mimeType;
        }
    }

    /**
     * Loads stub-backend-seed.json from the class path.
     */
    public static Store fromSeed() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) in = Thread.currentThread().getContextClassLoader().getResourceAsStream(SEED);
        if (in == null) throw new IllegalStateException(SEED + " is not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every array of objects in the seed becomes a table; "properties" holds name/value pairs and
     * "photoReportCategories" the category list. A file row gets its bytes from "text" (UTF-8) or
     * draws a picture in its "color".
     */
    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getKey().equals("properties")) {
                for (Map.Entry<String, JsonElement> property : entry.getValue().getAsJsonObject().entrySet()) {
                    properties.put(property.getKey(), property.getValue().getAsString());
                }
            } else if (entry.getValue().isJsonArray() && !entry.getKey().equals("photoReportCategories")) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    insert(entry.getKey(), row.getAsJsonObject().deepCopy());
                }
            }
        }
        photoReportCategories = seed.has("photoReportCategories")
                ? seed.getAsJsonArray("photoReportCategories") : new JsonArray();
        for (JsonObject file : all("files")) {
            byte[] bytes;
            if (file.has("text")) {
                bytes = file.remove("text").getAsString().getBytes(StandardCharsets.UTF_8);
            } else {
                int width = file.has("width") ? file.get("width").getAsInt() : 320;
                int height = file.has("height") ? file.get("height").getAsInt() : 240;
                bytes = picture(width, height, file.has("color") ? file.remove("color").getAsString() : "#55C2BF");
            }
            putBytes(file, bytes);
        }
    }

    // ------------------------------------------------------------------ tables

    /**
     * The row, or null.
     */
    public synchronized JsonObject get(String table, long id) {
        TreeMap<Long, JsonObject> rows = tables.get(table);
        return rows == null ? null : rows.get(id);
    }

    /**
     * The row, or a 404 naming what was looked for.
     */
    public synchronized JsonObject require(String table, long id, String what) {
        JsonObject row = get(table, id);
        if (row == null) throw new ApiError(404, "Не найдено: " + what.toLowerCase() + " " + id);
        return row;
    }

    /**
     * A copy of the table's rows in id order.
     */
    public synchronized List<JsonObject> all(String table) {
        TreeMap<Long, JsonObject> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows.values());
    }

    /**
     * Adds the row, giving it the next id when it has none and an ever-growing "seq". Returns the
     * id.
     */
    public synchronized long insert(String table, JsonObject row) {
        TreeMap<Long, JsonObject> rows = tables.computeIfAbsent(table, key -> new TreeMap<>());
        long id = row.has("id") ? row.get("id").getAsLong() : (rows.isEmpty() ? 1 : rows.lastKey() + 1);
        row.addProperty("id", id);
        row.addProperty("seq", ++seq);
        rows.put(id, row);
        return id;
    }

    public synchronized void delete(String table, long id) {
        TreeMap<Long, JsonObject> rows = tables.get(table);
        if (rows != null) rows.remove(id);
    }

    /**
     * The sequence number the next change gets; rows carry theirs in "seq".
     */
    public synchronized long seq() {
        return seq;
    }

    public synchronized long nextSeq() {
        return ++seq;
    }

    /**
     * The current time in the app's format, like 2024-03-01T09:15:00.000.
     */
    public String now() {
        return LocalDateTime.now().format(TIME);
    }

    public synchronized String property(String name) {
        return properties.get(name);
    }

    /**
     * Changes an app property, as the backend's administrators do.
     */
    public synchronized void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public synchronized JsonArray photoReportCategories() {
        return photoReportCategories.deepCopy();
    }

    // ------------------------------------------------------------------ users and tokens

    /**
     * Checks a login and password and issues a session token, or returns null.
     */
    public synchronized String login(String login, String password) {
        for (JsonObject user : all("users")) {
            if (login != null && password != null
                    && login.equalsIgnoreCase(string(user, "login"))
                    && password.equals(string(user, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, user.get("id").getAsLong());
                return token;
            }
        }
        return null;
    }

    /**
     * The user a session token belongs to, or null.
     */
    public synchronized Long userByToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized boolean isActive(long userId) {
        JsonObject user = get("users", userId);
        return user != null && (!user.has("isActive") || user.get("isActive").getAsBoolean());
    }

    /**
     * The user's chat token, issued on first use and kept; the chat stand-in accepts it.
     */
    public synchronized String chatToken(long userId) {
        for (Map.Entry<String, Long> entry : chatTokens.entrySet()) {
            if (entry.getValue() == userId) return entry.getKey();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        chatTokens.put(token, userId);
        return token;
    }

    /**
     * The user a chat token belongs to, or null.
     */
    public synchronized Long userByChatToken(String token) {
        return token == null ? null : chatTokens.get(token);
    }

    /**
     * The user's id on the chat server ("chatUserId" in the seed, else "chat" + id). The chat's
     * user name is the app's user id.
     */
    public synchronized String chatUserId(long userId) {
        JsonObject user = get("users", userId);
        return user != null && user.has("chatUserId") ? user.get("chatUserId").getAsString() : "chat" + userId;
    }

    public synchronized Long userByChatUserId(String chatUserId) {
        for (JsonObject user : all("users")) {
            long id = user.get("id").getAsLong();
            if (chatUserId(id).equals(chatUserId)) return id;
        }
        return null;
    }

    // ------------------------------------------------------------------ uploaded bytes

    /**
     * The bytes stored under a path like uploads/3f2a.png (no leading slash), or null.
     */
    public synchronized Stored upload(String path) {
        return uploads.get(path);
    }

    /**
     * The bytes a file was uploaded with, kept apart the first time they are asked for so that
     * turns always start from them.
     */
    public synchronized byte[] original(long fileId) {
        JsonObject file = get("files", fileId);
        return originals.computeIfAbsent(fileId, id -> uploads.get(storedPath(file, null)).bytes);
    }

    /**
     * Stores a file's bytes under its path and, for an image, under its three preview paths. Sets
     * path, size and the previews' version in the row.
     */
    public synchronized void putBytes(JsonObject file, byte[] bytes) {
        String mimeType = string(file, "mimeType");
        if (mimeType == null) {
            mimeType = "application/octet-stream";
            file.addProperty("mimeType", mimeType);
        }
        if (!file.has("key")) file.addProperty("key", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        int version = file.has("version") ? file.get("version").getAsInt() + 1 : 1;
        file.addProperty("version", version);
        file.addProperty("size", bytes.length);
        file.addProperty("path", "/" + storedPath(file, null));
        Stored stored = new Stored(bytes, mimeType);
        uploads.put(storedPath(file, null), stored);
        if (mimeType.startsWith("image/")) {
            for (String preview : new String[]{"full", "normal", "medium", "small", "large"}) {
                uploads.put(storedPath(file, preview), stored);
            }
        }
    }

    /**
     * uploads/KEY.EXT for the file, uploads/KEY_PREVIEWVERSION.EXT for a preview (the app cuts a
     * name at "_" and "." to tell images apart).
     */
    public static String storedPath(JsonObject file, String preview) {
        String name = string(file, "name");
        String ext = name != null && name.lastIndexOf('.') > 0
                ? name.substring(name.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "") : "";
        if (ext.isEmpty()) ext = "bin";
        String key = file.get("key").getAsString();
        return "uploads/" + key + (preview == null ? "" : "_" + preview + file.get("version").getAsInt()) + "." + ext;
    }

    static String string(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * A PNG of the given size in one colour with a lighter diagonal band, so a turn shows.
     */
    static byte[] picture(int width, int height, String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        byte[] raw = new byte[height * (width * 3 + 1)];
        int at = 0;
        for (int y = 0; y < height; y++) {
            raw[at++] = 0;
            for (int x = 0; x < width; x++) {
                boolean band = Math.abs(x * height / Math.max(width, 1) - y) < height / 8;
                raw[at++] = (byte) (band ? (r + 255) / 2 : r);
                raw[at++] = (byte) (band ? (g + 255) / 2 : g);
                raw[at++] = (byte) (band ? (b + 255) / 2 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;
        header[9] = 2;
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] to, int at, int value) {
        to[at] = (byte) (value >>> 24);
        to[at + 1] = (byte) (value >>> 16);
        to[at + 2] = (byte) (value >>> 8);
        to[at + 3] = (byte) value;
    }
}
