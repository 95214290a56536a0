// Stand-in for the app's backend: one HTTP answer of the REST API.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * An answer: JSON (usually the {data, status, type, error, errors} envelope that BaseResponse
 * reads) or raw bytes, with its HTTP code and extra headers.
 */
public class Reply {

    final int code;
    final JsonElement json;
    final byte[] bytes;
    final String contentType;
    final String headerName;
    final String headerValue;

    private Reply(int code, JsonElement json, byte[] bytes, String contentType,
                  String headerName, String headerValue) {
        this.code = code;
        this.json = json;
        this.bytes = bytes;
        this.contentType = contentType;
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    /**
     * 200 with data wrapped in the envelope; data may be null.
     */
    static Reply ok(JsonElement data) {
        return new Reply(200, envelope(data, "OK", null), null, null, null, null);
    }

    static Reply ok() {
        return ok(null);
    }

    /**
     * 200 with a body that is not wrapped: calls decoded straight into a model class.
     */
    static Reply bare(JsonElement body) {
        return new Reply(200, body, null, null, null, null);
    }

    static Reply bytes(byte[] bytes, String contentType) {
        return new Reply(200, null, bytes, contentType, null, null);
    }

    static Reply error(ApiError e) {
        JsonObject error = new JsonObject();
        error.addProperty("code", e.code);
        if (e.field != null) error.addProperty("field", e.field);
        error.addProperty("message", e.getMessage());
        JsonObject body = envelope(null, "ERROR", error);
        // BsnApiWrapper reads the message from the top level of an error body.
        body.addProperty("message", e.getMessage());
        return new Reply(e.httpCode, body, null, null, null, null);
    }

    Reply withHeader(String name, String value) {
        return new Reply(code, json, bytes, contentType, name, value);
    }

    private static JsonObject envelope(JsonElement data, String status, JsonObject error) {
        JsonObject body = new JsonObject();
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        body.addProperty("status", status);
        body.add("type", JsonNull.INSTANCE);
        body.add("error", error == null ? JsonNull.INSTANCE : error);
        body.add("errors", JsonNull.INSTANCE);
        return body;
    }
}
