// Stand-in for the app's backend: one request to the REST API as a handler sees it.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The request, its path variables, and the id of the user whose token it carries (null on the
 * calls that need no token).
 */
public class Call {

    final RecordedRequest request;
    final HttpUrl url;
    final Map<String, String> vars;
    final Long userId;
    private final byte[] body;

    Call(RecordedRequest request, Map<String, String> vars, Long userId) {
        this.request = request;
        this.url = request.getRequestUrl();
        this.vars = vars;
        this.userId = userId;
        this.body = request.getBody().clone().readByteArray();
    }

    long user() {
        return userId;
    }

    String header(String name) {
        return request.getHeader(name);
    }

    String var(String name) {
        return vars.get(name);
    }

    /**
     * A numeric path variable; anything else answers 404, as for an unknown id.
     */
    long id(String name) {
        try {
            return Long.parseLong(vars.get(name));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Не найдено: " + vars.get(name));
        }
    }

    /**
     * A query parameter, null when absent or empty.
     */
    String query(String name) {
        String value = url.queryParameter(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    List<String> queryAll(String name) {
        List<String> values = new ArrayList<>();
        for (String value : url.queryParameterValues(name)) {
            if (value != null && !value.trim().isEmpty()) values.add(value.trim());
        }
        return values;
    }

    /**
     * A numeric query parameter, null when absent, empty or 0 (the app sends 0 for "any").
     */
    Long queryId(String name) {
        String value = query(name);
        if (value == null) return null;
        try {
            long id = Long.parseLong(value);
            return id == 0 ? null : id;
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name, "Неверный параметр " + name);
        }
    }

    int queryInt(String name, int fallback) {
        String value = query(name);
        if (value == null) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name, "Неверный параметр " + name);
        }
    }

    /**
     * The body as a JSON object; a missing or malformed body answers 400.
     */
    JsonObject json() {
        JsonElement element = jsonElement();
        if (!element.isJsonObject()) throw ApiError.badRequest(null, "Ожидается объект JSON");
        return element.getAsJsonObject();
    }

    JsonElement jsonElement() {
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) throw ApiError.badRequest(null, "Пустой запрос");
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw ApiError.badRequest(null, "Неверный JSON");
        }
    }

    /**
     * The parts of a multipart/form-data body; a body of another type answers 400.
     */
    List<Part> parts() {
        String type = header("Content-Type");
        String boundary = null;
        if (type != null && type.startsWith("multipart/")) {
            for (String piece : type.split(";")) {
                piece = piece.trim();
                if (piece.startsWith("boundary=")) boundary = unquote(piece.substring(9));
            }
        }
        if (boundary == null) throw ApiError.badRequest(null, "Ожидается multipart/form-data");
        return Part.parse(body, boundary);
    }

    private static String unquote(String text) {
        return text.startsWith("\"") && text.endsWith("\"") && text.length() > 1
                ? text.substring(1, text.length() - 1) : text;
    }

    /**
     * One part of a multipart body: its form field name, file name (null for a plain field),
     * content type and bytes.
     */
    static class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        static List<Part> parse(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                // "--" after the delimiter closes the body.
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start = skipLineBreak(body, start);
                int next = indexOf(body, delimiter, start);
                if (next < 0) throw ApiError.badRequest(null, "Неполный multipart");
                int end = next;
                // The line break before the next delimiter belongs to it.
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                else if (end >= 1 && body[end - 1] == '\n') end -= 1;
                parts.add(part(body, start, end));
                at = next;
            }
            return parts;
        }

        private static Part part(byte[] body, int start, int end) {
            String name = null;
            String fileName = null;
            String contentType = null;
            int at = start;
            while (at < end) {
                int lineEnd = indexOf(body, new byte[]{'\n'}, at);
                if (lineEnd < 0 || lineEnd > end) lineEnd = end;
                String line = new String(body, at, lineEnd - at, StandardCharsets.UTF_8).trim();
                at = lineEnd + 1;
                if (line.isEmpty()) break;
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = parameter(line, "name");
                    fileName = parameter(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            at = Math.min(at, end);
            byte[] bytes = new byte[end - at];
            System.arraycopy(body, at, bytes, 0, bytes.length);
            return new Part(name, fileName, contentType, bytes);
        }

        private static String parameter(String line, String key) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) return unquote(piece.substring(key.length() + 1));
            }
            return null;
        }

        private static int skipLineBreak(byte[] body, int at) {
            if (at < body.length && body[at] == '\r') at++;
            if (at < body.length && body[at] == '\n') at++;
            return at;
        }

        private static int indexOf(byte[] body, byte[] what, int from) {
            outer:
            for (int i = from; i <= body.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (body[i + j] != what[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
