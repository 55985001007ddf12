// Stand-in for the feedback API: GET tickets/meta (ticket categories and attachment limits), POST tickets (a ticket with its attachments), POST attachments (presigned upload forms for files) and the upload of each file to its form.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public final class FeedbackApi {

    private static final long MAX_SIZE = 5L * 1024 * 1024;
    private static final int MAX_QUANTITY = 3;
    private static final String[] MIME_TYPES = {"image/jpeg", "image/png", "application/pdf", "text/plain"};

    private final StubServer server;
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    /** Upload keys handed out by POST attachments, with the number of bytes received for each (-1 until uploaded). */
    private final Map<String, Integer> uploads = new LinkedHashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();

    FeedbackApi(StubServer server) {
        this.server = server;
        categories.put(1, "Вопрос о работе приложения");
        categories.put(2, "Ошибка в справочнике");
        categories.put(3, "Предложение");
        server.route("GET", "/api/v1/tickets/meta", false, ex -> Exchange.data(meta()));
        server.route("POST", "/api/v1/tickets", false, this::ticket);
        server.route("POST", "/api/v1/attachments", false, this::presign);
        server.route("POST", "/uploads", false, this::upload);
    }

    /** Tickets received so far, as sent, each with account_email when the sender was signed in. */
    public List<JsonObject> tickets() {
        synchronized (server) {
            return new ArrayList<>(tickets);
        }
    }

    /** Bytes received for each upload key handed out (-1 until the file arrives). */
    public Map<String, Integer> uploads() {
        synchronized (server) {
            return new LinkedHashMap<>(uploads);
        }
    }

    private JsonObject meta() {
        JsonArray list = new JsonArray();
        categories.forEach((id, title) -> list.add(Exchange.obj("id", id, "title", title)));
        JsonArray types = new JsonArray();
        for (String type : MIME_TYPES) types.add(type);
        return Exchange.obj("ticket_categories", list, "attachments_limits",
                Exchange.obj("max_quantity", MAX_QUANTITY, "max_size", MAX_SIZE, "allowed_mime_types", types));
    }

    private Exchange.Reply ticket(Exchange ex) {
        JsonObject body = ex.json();
        String message = Exchange.str(body, "message");
        if (message == null || message.trim().isEmpty()) {
            return Exchange.error(422, "Сообщение не может быть пустым");
        }
        if (!body.has("ticket_category_id") || !categories.containsKey(body.get("ticket_category_id").getAsInt())) {
            return Exchange.error(422, "Неизвестная категория обращения");
        }
        JsonArray attachments = body.has("attachments") && body.get("attachments").isJsonArray()
                ? body.getAsJsonArray("attachments") : new JsonArray();
        if (attachments.size() > MAX_QUANTITY) {
            return Exchange.error(422, "Слишком много вложений");
        }
        for (JsonElement attachment : attachments) {
            Integer size = uploads.get(Exchange.str(attachment.getAsJsonObject(), "key"));
            if (size == null || size < 0) {
                return Exchange.error(422, "Вложение не загружено");
            }
        }
        JsonObject stored = body.deepCopy();
        if (ex.account != null) stored.addProperty("account_email", ex.account.email);
        tickets.add(stored);
        return Exchange.data(Exchange.obj("message", "Обращение отправлено"));
    }

    /** {"attachments":[{name, size, mime_type}]} → one presigned upload form per file, in the same order. */
    private Exchange.Reply presign(Exchange ex) {
        JsonArray files = ex.json().getAsJsonArray("attachments");
        JsonArray forms = new JsonArray();
        for (JsonElement file : files) {
            JsonObject info = file.getAsJsonObject();
            if (info.has("size") && info.get("size").getAsLong() > MAX_SIZE) {
                return Exchange.error(422, "Файл слишком большой");
            }
            String key = "attachments/" + UUID.randomUUID() + "/" + Exchange.str(info, "name");
            uploads.put(key, -1);
            JsonObject fields = Exchange.obj("key", key, "policy", "stub", "x-amz-credential", "stub",
                    "x-amz-algorithm", "stub", "x-amz-date", "stub", "x-amz-signature", "stub");
            // A form asked for under an id (a document's key) answers under that id.
            forms.add(Exchange.obj("id", info.has("id") ? Exchange.str(info, "id") : key, "data", Exchange.obj("url", server.url() + "/uploads", "fields", fields)));
        }
        return Exchange.data(forms);
    }

    /** A multipart form with a "key" part naming a handed-out key and a "file" part. */
    private Exchange.Reply upload(Exchange ex) {
        String type = ex.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return Exchange.error(400, "Ожидается multipart");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String key = null;
        int size = -1;
        // ISO-8859-1 keeps one char per byte, so lengths below are byte counts.
        for (String part : new String(ex.body, ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (headers.contains("name=\"key\"")) key = content;
            if (headers.contains("name=\"file\"")) size = content.length();
        }
        if (key == null || !uploads.containsKey(key)) return Exchange.error(403, "Неизвестный ключ загрузки");
        if (size < 0) return Exchange.error(400, "Нет файла");
        uploads.put(key, size);
        return new Exchange.Reply(204, "text/plain", new byte[0]);
    }
}
