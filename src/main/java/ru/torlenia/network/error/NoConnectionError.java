package ru.torlenia.network.error;

/**
 * The request was not sent because the device is offline.
 */
public class NoConnectionError extends MedApiError {

    public NoConnectionError() {
        super(-1, "Нет подключения к интернету");
    }
}
