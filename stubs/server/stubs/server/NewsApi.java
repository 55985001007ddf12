// Stand-in for the news API: news (paged, searched by q, filtered by category_ids), news/{id}, news_categories, news/{id}/events and news/{id}/reactions, plus the legacy v3 news paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

final class NewsApi {

    /** Seed read at start when present: {"news_categories":[{id,title}], "news":[NewsData as the API sends it]}. */
    static final Path SEED = Path.of("stubs/server/news-seed.json");

    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> news = new LinkedHashMap<>();
    /** Every event and reaction posted, as "id event additional" and "id reaction type". */
    final List<String> posted = new ArrayList<>();
    private final Map<Integer, Map<Integer, Integer>> reactions = new LinkedHashMap<>();

    NewsApi(StubServer server) {
        server.route("GET", "/api/v1/news", false, this::list);
        server.route("GET", "/api/v1/news/(\\d+)", false, ex -> Exchange.data(Exchange.obj("news", item(ex))));
        server.route("GET", "/api/v1/news_categories", false, ex -> {
            JsonArray list = new JsonArray();
            categories.values().forEach(list::add);
            return Exchange.data(Exchange.obj("news_categories", list));
        });
        server.route("POST", "/api/v1/news/(\\d+)/events", false, this::event);
        server.route("POST", "/api/v1/news/(\\d+)/reactions", false, this::reaction);
        server.route("GET", "/api/v3/news", false, ex -> legacyList(ex, null));
        server.route("GET", "/api/v3/news/search", false, ex -> legacyList(ex, ex.query("q")));
        server.route("GET", "/api/v3/news/carousel", false, ex -> legacyList(ex, null));
        server.route("GET", "/api/v3/news/(\\d+)", false, this::legacyItem);
        if (Files.exists(SEED)) {
            try {
                JsonObject seed = JsonParser.parseString(Files.readString(SEED, UTF_8)).getAsJsonObject();
                seed.getAsJsonArray("news_categories").forEach(c -> addCategory(c.getAsJsonObject()));
                seed.getAsJsonArray("news").forEach(n -> add(n.getAsJsonObject()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void addCategory(JsonObject category) {
        categories.put(category.get("id").getAsInt(), category);
    }

    /** Adds a news item; its news_category is looked up by id among the categories. */
    void add(JsonObject item) {
        JsonElement category = item.get("news_category");
        if (category != null && category.isJsonPrimitive()) {
            item.add("news_category", categories.get(category.getAsInt()));
        }
        news.put(item.get("id").getAsInt(), item);
    }

    /** Newest first, then by the filters the app sends. */
    private List<JsonObject> select(String q, Set<Integer> categoryIds) {
        String needle = q == null || q.isBlank() ? null : q.toLowerCase(Locale.ROOT);
        return news.values().stream()
                .filter(n -> categoryIds.isEmpty() || (n.has("news_category") && n.get("news_category").isJsonObject()
                        && categoryIds.contains(n.getAsJsonObject("news_category").get("id").getAsInt())))
                .filter(n -> needle == null || text(n, "title").contains(needle) || text(n, "teaser").contains(needle)
                        || text(n, "text").contains(needle))
                .sorted(Comparator.comparing((JsonObject n) -> Exchange.str(n, "created_at"),
                        Comparator.nullsLast(Comparator.naturalOrder())).reversed())
                .collect(Collectors.toList());
    }

    private static String text(JsonObject n, String key) {
        String value = Exchange.str(n, key);
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }

    /** Page p (from 1) of size per, after skipping padding items. */
    private static List<JsonObject> page(List<JsonObject> all, Exchange ex) {
        int per = ex.queryInt("per", 20);
        int from = ex.queryInt("padding", 0) + (ex.queryInt("page", 1) - 1) * per;
        return all.subList(Math.min(from, all.size()), Math.min(from + per, all.size()));
    }

    private Exchange.Reply list(Exchange ex) {
        Set<Integer> ids = new HashSet<>();
        String raw = ex.query("category_ids");
        if (raw != null && !raw.isBlank()) {
            Arrays.stream(raw.split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(s -> ids.add(Integer.parseInt(s)));
        }
        JsonArray list = new JsonArray();
        page(select(ex.query("q"), ids), ex).forEach(list::add);
        return Exchange.data(Exchange.obj("news", list));
    }

    private JsonObject item(Exchange ex) {
        JsonObject item = news.get(Integer.parseInt(ex.path(1)));
        if (item == null) throw new Exchange.Rejected(404, "Новость не найдена");
        return item;
    }

    private Exchange.Reply event(Exchange ex) {
        JsonObject item = item(ex);
        String event = ex.str("event");
        if (event == null) throw new Exchange.Rejected(422, "Не указано событие");
        posted.add(item.get("id") + " " + event + " " + ex.str("additional"));
        return Exchange.data(new JsonObject());
    }

    /** Unwrapped reply: the counts of each reaction type on the news item. */
    private Exchange.Reply reaction(Exchange ex) {
        JsonObject item = item(ex);
        int type = ex.json().get("reaction_type").getAsInt();
        posted.add(item.get("id") + " reaction " + type);
        Map<Integer, Integer> counts = reactions.computeIfAbsent(item.get("id").getAsInt(), k -> new LinkedHashMap<>());
        counts.merge(type, 1, Integer::sum);
        JsonObject reply = new JsonObject();
        counts.forEach((k, v) -> reply.addProperty(String.valueOf(k), v));
        return Exchange.ok(Exchange.obj("reactions", reply));
    }

    /** Legacy v3 item: heading, lead, relative image paths and statistics flags. */
    private static JsonObject legacy(JsonObject n) {
        JsonObject statistics = n.has("statistics") ? n.getAsJsonObject("statistics") : new JsonObject();
        JsonObject item = Exchange.obj("id", n.get("id").getAsInt(), "sid", String.valueOf(n.get("id")),
                "heading", Exchange.str(n, "title"), "lead", String.valueOf(Exchange.str(n, "teaser")),
                "thumb_image_url", "/images/" + n.get("id") + "/thumb.png",
                "primary_image_url", "/images/" + n.get("id") + "/primary.png",
                "human_publication_date", String.valueOf(Exchange.str(n, "created_at")),
                "premium", false, "image_caption", "null");
        for (String key : List.of("time", "share", "source", "perusal", "show")) {
            if (statistics.has(key)) item.add(key + "_statistics", statistics.get(key));
        }
        return item;
    }

    private Exchange.Reply legacyList(Exchange ex, String q) {
        JsonArray list = new JsonArray();
        page(select(q, Set.of()), ex).forEach(n -> list.add(legacy(n)));
        return Exchange.ok(Exchange.obj("success", true, "data", list));
    }

    private Exchange.Reply legacyItem(Exchange ex) {
        JsonObject n = item(ex);
        JsonArray spotlight = new JsonArray();
        select(null, Set.of()).stream().filter(o -> o != n).limit(3).forEach(o -> spotlight.add(legacy(o)));
        JsonObject data = Exchange.obj("content", String.valueOf(Exchange.str(n, "text")),
                "source", String.valueOf(Exchange.str(n, "source")),
                "lead", String.valueOf(Exchange.str(n, "teaser")), "spotlight", spotlight);
        if (n.has("news_event") && n.get("news_event").isJsonObject()) data.add("news_event", n.get("news_event"));
        return Exchange.ok(Exchange.obj("success", true, "data", data));
    }
}
