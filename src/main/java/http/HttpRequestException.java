package http;

import java.io.IOException;

/**
 * A {@link java.io.IOException} that represents a generic exception related to an unsuccessful HTTP
 * request.
 */
public final class HttpRequestException extends IOException {

    private final int statusCode;

    /**
     * @param message A message describing the exception.
     * @param statusCode An HTTP status code.
     */
    public HttpRequestException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    /**
     * @param statusCode An HTTP status code.
     */
    public HttpRequestException(int statusCode) {
        // For example, 404 gives the message "Http request failed, status code: 404".
        this("Http request failed", statusCode);
    }

    /**
     * @param message A message describing the exception.
     * @param statusCode An HTTP status code.
     * @param cause The cause of this exception, or null if the cause is unknown or non-existent.
     */
    public HttpRequestException(String message, int statusCode, Throwable cause) {
        // getMessage always ends with ", status code: N", so callers reading it get the code too.
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }

}
