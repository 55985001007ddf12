package ru.torlenia.network.error;

/**
 * Error of the app's API: the HTTP status, or -1 when the request never got an answer, and the
 * message to show.
 */
public class MedApiError implements ApiError {
    private final int code;
    private final String message;

    public MedApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
