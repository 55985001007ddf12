/*
 * Pairs each HTTP status number with its standard reason phrase; getCode and getMessage return the
 * two halves of one constant.
 */
package ru.torlenia.network;

/**
 * HTTP statuses the mock interceptors answer with.
 */
public enum HttpStatusCode {
    OK(200, "OK"),
    UNAUTHORIZED(401, "Unauthorized"),
    NOT_FOUND(404, "Not Found"),
    NOT_ACCEPTABLE(406, "Not Acceptable"),
    UNPROCESSABLE_ENTITY(422, "Unprocessable Entity");

    private final int code;
    private final String message;

    HttpStatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
