// Stand-in for the clinical recommendations API: library/recommendations (paged, searched by q, filtered by category_id, adult, child), library/recommendations/{id} and library/recommendations/categories, seeded from clinrec-seed.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The seed is read once, when the object is built. An unreadable file stops construction with an
 * IllegalStateException.
 */
final class ClinRecApi {

    /** {"categories":[{id,code,title}], "recommendations":[RalteRoItem as the API sends it, plus category_id]}. */
    static final Path SEED = Path.of("stubs/server/clinrec-seed.json");

    private final JsonArray categories = new JsonArray();
    /**
     * Keyed by recommendation id, in seed order. A repeated id replaces the earlier entry but
     * keeps its place.
     */
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();

    ClinRecApi(StubServer server) {
        server.route("GET", "/api/v1/library/recommendations/categories", false,
                ex -> Exchange.data(Exchange.obj("categories", categories)));
        server.route("GET", "/api/v1/library/recommendations", false, this::list);
        server.route("GET", "/api/v1/library/recommendations/(\\d+)", false, this::item);
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(SEED, UTF_8)).getAsJsonObject();
            categories.addAll(seed.getAsJsonArray("categories"));
            seed.getAsJsonArray("recommendations").forEach(r -> items.put(r.getAsJsonObject().get("id").getAsInt(), r.getAsJsonObject()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A true adult or child flag keeps only the items marked for that age; the list leaves out the content. */
    private Exchange.Reply list(Exchange ex) {
        String q = ex.query("q");
        // A blank or missing q means no text filter. Otherwise the match ignores case and looks in
        // both the title and the icd field.
        String needle = q == null || q.isBlank() ? null : q.toLowerCase(Locale.ROOT);
        // -1 means no category filter.
        int category = ex.queryInt("category_id", -1);
        boolean adult = "true".equals(ex.query("adult"));
        boolean child = "true".equals(ex.query("child"));
        // Each item must carry category_id, adult, child, title and icd, because every filter
        // reads them.
        List<JsonObject> found = items.values().stream()
                .filter(r -> category == -1 || r.get("category_id").getAsInt() == category)
                .filter(r -> !adult || r.get("adult").getAsBoolean())
                .filter(r -> !child || r.get("child").getAsBoolean())
                .filter(r -> needle == null || Exchange.str(r, "title").toLowerCase(Locale.ROOT).contains(needle)
                        || Exchange.str(r, "icd").toLowerCase(Locale.ROOT).contains(needle))
                .collect(Collectors.toList());
        int per = ex.queryInt("per", 20);
        // Pages are 1-based. With 45 matches, per 20 and page 3, from is 40 and items 40 to 44 are
        // returned; a page past the end gives an empty list, because both ends are clamped.
        int from = (ex.queryInt("page", 1) - 1) * per;
        JsonArray list = new JsonArray();
        found.subList(Math.min(from, found.size()), Math.min(from + per, found.size())).forEach(r -> {
            // The list works on a copy, so removing "content" leaves the stored item whole.
            JsonObject copy = r.deepCopy();
            copy.remove("content");
            list.add(copy);
        });
        return Exchange.data(Exchange.obj("recommendations", list));
    }

    private Exchange.Reply item(Exchange ex) {
        JsonObject item = items.get(Integer.parseInt(ex.path(1)));
        // A 404 is thrown rather than returned. A found item is sent whole, content included.
        if (item == null) throw new Exchange.Rejected(404, "Рекомендация не найдена");
        return Exchange.data(Exchange.obj("recommendation", item));
    }
}
