/*
 * Builds a MedApiError from an unsuccessful Retrofit response, using the generic Russian text
 * whenever the body yields no message.
 */
package ru.torlenia.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.torlenia.network.error.ApiError;
import ru.torlenia.network.error.MedApiError;

/**
 * Reads the error of a non-2xx answer: the status code and the server's "message".
 */
public class ErrorApiUtils {

    private static final String UNKNOWN_ERROR_MSG = "Неизвестная ошибка";

    public static ApiError parseError(Response<?> response) {
        String message = null;
        // try-with-resources closes the error body once it has been read, including when parsing
        // throws.
        try (ResponseBody body = response.errorBody()) {
            if (body != null) {
                JsonElement json = JsonParser.parseString(body.string());
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    if (object.has("message") && !object.get("message").isJsonNull()) {
                        message = object.get("message").getAsString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MedApiError(response.code(), message != null ? message : UNKNOWN_ERROR_MSG);
    }
}
