/*
 * Contract for an API error that exposes a numeric code and a message.
 */
package ru.torlenia.network.error;

public interface ApiError {
    int getCode();

    String getMessage();
}
