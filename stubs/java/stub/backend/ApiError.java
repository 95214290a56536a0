// Stand-in for the app's backend: an error answer of the REST API.
package stub.backend;

/**
 * Thrown by a handler to answer with an HTTP error code and an ErrorResponse body. The code in the
 * body is the HTTP code unless one is given.
 */
public class ApiError extends RuntimeException {

    final int httpCode;
    final int code;
    final String field;

    public ApiError(int httpCode, String message) {
        this(httpCode, httpCode, null, message);
    }

    public ApiError(int httpCode, int code, String field, String message) {
        super(message);
        this.httpCode = httpCode;
        this.code = code;
        this.field = field;
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "Не найдено: " + what.toLowerCase());
    }

    static ApiError badRequest(String field, String message) {
        return new ApiError(400, 400, field, message);
    }
}
