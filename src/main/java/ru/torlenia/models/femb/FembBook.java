/*
 * Holds one library book as a JSON record. fromJson builds it from a JSONObject and toJson writes
 * the same keys back, so a saved book can be read again with its bookmarks, pages, favourite flag
 * and root path. Equality and hashing look only at id, so two records with one id count as one
 * book in sets and maps.
 */
package ru.torlenia.models.femb;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.DoctorsHandbookApplication;

public class FembBook implements Serializable {
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_URL = "url";
    public static final String KEY_FAVORITE = "fav";
    public static final String KEY_BOOKMARKS = "bookmarks";
    public static final String KEY_PAGES = "pages";
    public static final String KEY_ROOT_PATH = "root_path";

    public String id;
    public String title;
    public String author;
    public String url;
    public String rootPath;
    public boolean isFavorite;
    public ArrayList<String> pages = new ArrayList<>();
    public ArrayList<String> bookMarks = new ArrayList<>();

    public FembBook() {
    }

    /**
     * Requires id, title, url, fav, bookmarks and pages, because org.json getters throw
     * JSONException when a key is missing; author and root_path are optional. Bookmarks and pages
     * are added in array order to the lists made at construction.
     */
    public static FembBook fromJson(JSONObject json) throws JSONException {
        FembBook book = new FembBook();
        book.id = json.getString(KEY_ID);
        book.title = json.getString(KEY_TITLE);
        if (json.has(KEY_AUTHOR)) {
            book.author = json.getString(KEY_AUTHOR);
        }
        book.url = json.getString(KEY_URL);
        book.isFavorite = json.getBoolean(KEY_FAVORITE);
        JSONArray bookMarkArray = json.getJSONArray(KEY_BOOKMARKS);
        for (int i = 0; i < bookMarkArray.length(); i++) {
            book.bookMarks.add(bookMarkArray.getString(i));
        }
        JSONArray pageArray = json.getJSONArray(KEY_PAGES);
        for (int i = 0; i < pageArray.length(); i++) {
            book.pages.add(pageArray.getString(i));
        }
        if (json.has(KEY_ROOT_PATH)) {
            book.rootPath = json.getString(KEY_ROOT_PATH);
        } else {
            // With no stored root path, the default is the app files directory plus library/<id>/.
            // For example, id 42 gives <filesDir>/library/42/, and the trailing slash is part of
            // the value.
            book.rootPath = DoctorsHandbookApplication.getInstance().getFilesDir().getPath() + "/library/" + book.id + "/";
        }
        return book;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FembBook)) return false;

        FembBook fembBook = (FembBook) o;

        // Two books with null ids are equal, and hashCode returns 0 for a null id to stay
        // consistent with this.
        return id != null ? id.equals(fembBook.id) : fembBook.id == null;
    }

    public String getShortTitle() {
        // Needs a non-null title. A 150-character title becomes its first 100 characters plus
        // three dots, 103 characters in all.
        if (title.length() <= 100) {
            return title;
        } else {
            return title.substring(0, 100) + "...";
        }
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_ID, id);
        json.put(KEY_TITLE, title);
        // org.json put with a null value removes the key, so a null author is left out, which
        // fromJson accepts.
        json.put(KEY_AUTHOR, author);
        json.put(KEY_URL, url);
        json.put(KEY_FAVORITE, isFavorite);
        JSONArray bookMarkArray = new JSONArray();
        for (String bookMark : bookMarks) {
            bookMarkArray.put(bookMark);
        }
        json.put(KEY_BOOKMARKS, bookMarkArray);
        JSONArray pages = new JSONArray();
        for (String page : this.pages) {
            pages.put(page);
        }
        json.put(KEY_PAGES, pages);
        // Stored so that a reloaded book keeps this path rather than recomputing the default from
        // the files directory.
        json.put(KEY_ROOT_PATH, rootPath);
        return json;
    }

    @Override
    public String toString() {
        return "FembBook{" +
                "id='" + id + '\'' +
                ", title='" + getShortTitle() + '\'' +
                ", author='" + author + '\'' +
                '}';
    }
}
