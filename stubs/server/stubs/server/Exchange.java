// Stand-in server: one request as the area handlers see it (body, query, path groups, signed-in account) and the JSON replies they send.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.regex.Matcher;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Exchange {

    record Reply(int status, String type, byte[] body) {}

    /** Thrown by a handler to answer with an error status and message. */
    static final class Rejected extends RuntimeException {
        final int status;

        Rejected(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpExchange http;
    private final Matcher path;
    final byte[] body;
    AccountsApi.Account account;
    private JsonObject json;

    Exchange(HttpExchange http, Matcher path) throws IOException {
        this.http = http;
        this.path = path;
        this.body = http.getRequestBody().readAllBytes();
    }

    String path(int group) {
        return path.group(group);
    }

    String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** The body as a JSON object; an empty object when there is no body. */
    JsonObject json() {
        if (json == null) {
            JsonElement parsed = body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, UTF_8));
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    String str(String key) {
        return str(json(), key);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    String query(String name) {
        String raw = http.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            }
        }
        return null;
    }

    int queryInt(String name, int fallback) {
        String value = query(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** A JSON object from name/value pairs; values go through Gson. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    /** The usual envelope: {"data": ...}. */
    static Reply data(JsonElement payload) {
        return ok(obj("data", payload));
    }

    static Reply error(int status, String message) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(obj("message", message)).getBytes(UTF_8));
    }
}
