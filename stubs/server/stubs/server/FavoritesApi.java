// Stand-in for the bookmarks API: favorite_categories (list, create, read, rename, delete) and favorites (create, update, remove from a category), kept per account.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class FavoritesApi {

    private static final class Category {
        String id;
        String title;
        String createdAt;
        final List<String> favoriteIds = new ArrayList<>();
    }

    private static final class Bookmarks {
        final Map<String, Category> categories = new LinkedHashMap<>();
        final Map<String, JsonObject> favorites = new HashMap<>();
    }

    private final Map<Integer, Bookmarks> byAccount = new HashMap<>();

    FavoritesApi(StubServer server) {
        server.route("GET", "/api/v1/favorite_categories", true, this::categories);
        server.route("POST", "/api/v1/favorite_categories", true, this::createCategory);
        server.route("GET", "/api/v1/favorite_categories/([^/]+)", true,
                ex -> categoryReply(bookmarks(ex), category(ex, ex.path(1))));
        server.route("PUT", "/api/v1/favorite_categories/([^/]+)", true, this::renameCategory);
        server.route("DELETE", "/api/v1/favorite_categories/([^/]+)", true, this::deleteCategory);
        server.route("POST", "/api/v1/favorites", true, this::createFavorite);
        server.route("PUT", "/api/v1/favorites/([^/]+)", true, this::updateFavorite);
        server.route("DELETE", "/api/v1/favorites/([^/]+)/([^/]+)", true, this::removeFavorite);
    }

    private Exchange.Reply categories(Exchange ex) {
        Bookmarks bookmarks = bookmarks(ex);
        JsonArray list = new JsonArray();
        bookmarks.categories.values().forEach(category -> list.add(json(bookmarks, category)));
        return Exchange.data(Exchange.obj("favorite_categories", list));
    }

    private Exchange.Reply createCategory(Exchange ex) {
        Category category = new Category();
        category.id = UUID.randomUUID().toString();
        category.title = title(ex);
        category.createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        bookmarks(ex).categories.put(category.id, category);
        return categoryReply(bookmarks(ex), category);
    }

    private Exchange.Reply renameCategory(Exchange ex) {
        Category category = category(ex, ex.path(1));
        category.title = title(ex);
        return categoryReply(bookmarks(ex), category);
    }

    private Exchange.Reply deleteCategory(Exchange ex) {
        Category category = category(ex, ex.path(1));
        Exchange.Reply reply = categoryReply(bookmarks(ex), category);
        bookmarks(ex).categories.remove(category.id);
        return reply;
    }

    /** The id is the app's own; the favorite is filed under each of favorite_category_ids. */
    private Exchange.Reply createFavorite(Exchange ex) {
        String id = ex.str("id");
        if (id == null || id.isEmpty()) return Exchange.error(422, "Не указан идентификатор закладки");
        if (bookmarks(ex).favorites.containsKey(id)) return Exchange.error(422, "Закладка уже существует");
        return saveFavorite(ex, id);
    }

    /** Files the favorite under exactly the categories named in the request. */
    private Exchange.Reply updateFavorite(Exchange ex) {
        if (!bookmarks(ex).favorites.containsKey(ex.path(1))) return Exchange.error(404, "Закладка не найдена");
        return saveFavorite(ex, ex.path(1));
    }

    private Exchange.Reply saveFavorite(Exchange ex, String id) {
        Bookmarks bookmarks = bookmarks(ex);
        List<Category> filed = new ArrayList<>();
        JsonArray categoryIds = ex.json().getAsJsonArray("favorite_category_ids");
        if (categoryIds != null) {
            for (JsonElement categoryId : categoryIds) filed.add(category(ex, categoryId.getAsString()));
        }
        String title = ex.str("title");
        String path = ex.str("path");
        if (title == null || title.isEmpty() || path == null || path.isEmpty()) return Exchange.error(422, "Не указаны название или ссылка");
        JsonObject favorite = Exchange.obj("id", id, "title", title, "color", ex.str("color"), "path", path);
        bookmarks.favorites.put(id, favorite);
        for (Category category : bookmarks.categories.values()) {
            if (!filed.contains(category)) category.favoriteIds.remove(id);
            else if (!category.favoriteIds.contains(id)) category.favoriteIds.add(id);
        }
        return Exchange.data(Exchange.obj("favorite", favorite));
    }

    private Exchange.Reply removeFavorite(Exchange ex) {
        Category category = category(ex, ex.path(1));
        JsonObject favorite = bookmarks(ex).favorites.get(ex.path(2));
        if (favorite == null || !category.favoriteIds.remove(ex.path(2))) return Exchange.error(404, "Закладка не найдена");
        return Exchange.data(Exchange.obj("favorite", favorite));
    }

    private String title(Exchange ex) {
        String title = ex.str("title");
        if (title == null || title.isEmpty()) throw new Exchange.Rejected(422, "Введите название");
        return title;
    }

    private Bookmarks bookmarks(Exchange ex) {
        return byAccount.computeIfAbsent(ex.account.id, id -> new Bookmarks());
    }

    private Category category(Exchange ex, String id) {
        Category category = bookmarks(ex).categories.get(id);
        if (category == null) throw new Exchange.Rejected(404, "Папка не найдена");
        return category;
    }

    private Exchange.Reply categoryReply(Bookmarks bookmarks, Category category) {
        return Exchange.data(Exchange.obj("favorite_category", json(bookmarks, category)));
    }

    private JsonObject json(Bookmarks bookmarks, Category category) {
        JsonArray favorites = new JsonArray();
        category.favoriteIds.forEach(id -> favorites.add(bookmarks.favorites.get(id)));
        return Exchange.obj("id", category.id, "title", category.title, "created_at", category.createdAt, "favorites", favorites);
    }
}
