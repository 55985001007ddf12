package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.models.femb.FembBook;

/**
 * Keeps stored books as one JSON array in the default preferences under "FEMB", and keeps open
 * books in memory only. Call load() before reading, otherwise the array is the empty one set at
 * construction.
 */
public class FembBookStorage {

    private final SharedPreferences preferences;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FembBookStorage instance;
    private List<FembBook> openBooks = Collections.synchronizedList(new ArrayList<FembBook>());
    private JSONArray jsonBooks = new JSONArray();

    /**
     * Private constructor.
     */
    private FembBookStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private FembBook parseBook(JSONObject json) {
        try {
            return FembBook.fromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Exact id match; returns the first match and skips entries that cannot be read.
     */
    private JSONObject findBookJsonById(String id) {
        for (int i = 0; i < jsonBooks.length(); i++) {
            try {
                JSONObject jsonBook = jsonBooks.getJSONObject(i);
                if (id.equals(jsonBook.getString("id"))) {
                    return jsonBook;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Compares by reference, so the index is that of the exact object findBookJsonById returned;
     * -1 when the id is absent.
     */
    private int indexOfBook(FembBook book) {
        JSONObject bookJson = findBookJsonById(book.id);

        for (int i = 0; i < jsonBooks.length(); i++) {
            try {
                if (bookJson == jsonBooks.get(i))
                    return i;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Singleton
     *
     * @param context app context
     * @return singleton instance
     */
    public static FembBookStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (FembBookStorage.class) {
                if (instance == null) {
                    instance = new FembBookStorage(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns a copy without the element at index; an index outside 0..length-1 throws
     * IndexOutOfBoundsException.
     */
    private JSONArray removeAt(JSONArray array, int index) throws JSONException {
        if (index < 0 || index > array.length() - 1)
            throw new IndexOutOfBoundsException();

        JSONArray result = new JSONArray();
        for (int i = 0, z = array.length(); i < z; i++)
            if (i != index)
                result.put(array.get(i));

        return result;
    }

    /**
     * Add book to storage.
     *
     * @param book instance to be added.
     */
    public void addBook(FembBook book) {
        JSONObject json = new JSONObject();

        try {
            json = book.toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonBooks.put(json);
        // Every change is persisted at once through save().
        save();

        Logger.t("FEMB_STORAGE").d("BOOK ADDED");
    }

    /**
     * Add bookmark to specified book.
     *
     * @param bookId   book ID
     * @param bookmark bookmark to be added
     */
    public void addBookmark(String bookId, String bookmark) {
        int index = -1;

        for (int i = 0; i < jsonBooks.length(); i++) {
            try {
                if (bookId.equals(jsonBooks.getJSONObject(i).getString("id"))) {
                    index = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (index == -1)
            return;

        try {
            if (!jsonBooks.getJSONObject(index).has("bookmarks"))
                jsonBooks.getJSONObject(index).put("bookmarks", new JSONArray());

            jsonBooks.getJSONObject(index).getJSONArray("bookmarks").put(bookmark);
        } catch (Exception e) {
            e.printStackTrace();
        }

        save();
    }

    /**
     * Add book to the list of open books.
     *
     * @param book instance to be marked open
     */
    public void addOpenBook(FembBook book) {
        openBooks.add(book);
    }

    /**
     * Remove specified book from storage.
     *
     * @param book instance to be removed.
     */
    public void removeBook(FembBook book) {
        // A book not in storage is ignored. Otherwise its files under rootPath are deleted before
        // its entry is dropped.
        int bookIndex = indexOfBook(book);
        if (bookIndex == -1)
            return;

        FileUtils.deleteRecursively(book.rootPath);

        JSONArray jsonBooks = new JSONArray();

        for (int i = 0; i < this.jsonBooks.length(); i++) {
            if (i == bookIndex)
                continue;

            try {
                jsonBooks.put(this.jsonBooks.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.jsonBooks = jsonBooks;
        save();
    }

    /**
     * Get a list of all books in storage.
     *
     * @return an array of all stored books.
     */
    public ArrayList<FembBook> getAllBooks() {
        FembBook book;
        ArrayList<FembBook> result = new ArrayList<>();

        for (int i = 0; i < jsonBooks.length(); i++) {
            try {
                // parseBook returns null for an entry it cannot parse, so the result may contain
                // null elements.
                book = parseBook(jsonBooks.getJSONObject(i));
                result.add(book);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Get book by ID.
     *
     * @param bookId book ID
     * @return book instance
     */
    public FembBook getBook(String bookId) {
        JSONObject jsonBook = findBookJsonById(bookId);

        if (jsonBook == null) {
            return null;
        }

        return parseBook(jsonBook);
    }

    /**
     * Get all open books.
     *
     * @return a list of all open books
     */
    public List<FembBook> getOpenBooks() {
        return openBooks;
    }

    /**
     * Load set of books from storage.
     */
    public void load() {
        // A missing or unparseable value leaves an empty array.
        String source = preferences.getString("FEMB", null);

        try {
            if (source == null) {
                jsonBooks = new JSONArray();
            } else {
                jsonBooks = new JSONArray(source);
            }
        } catch (Exception ignored) {
            jsonBooks = new JSONArray();
        }
    }

    /**
     * Whether the book is currently open.
     *
     * @param book book instance to check
     * @return {@code true} if book is open
     */
    public boolean isOpen(FembBook book) {
        // Open status matches by id, while removeOpenBook removes through List.remove, which uses
        // equals.
        for (FembBook b : openBooks) {
            if (b.id.equals(book.id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Whether specified book instance exists in storage.
     *
     * @param book book to check for
     * @return {@code true} if the book can be found in storage
     */
    public boolean contains(FembBook book) {
        JSONObject jsonBook = findBookJsonById(book.id);

        return jsonBook != null;
    }

    /**
     * Remove bookmark from the book with specified ID.
     *
     * @param bookId   book ID
     * @param bookmark bookmark to be removed
     */
    public void removeBookmark(String bookId, String bookmark) {
        JSONObject jsonBook = findBookJsonById(bookId);

        if (jsonBook == null) {
            return;
        }

        try {
            JSONArray bookmarks = jsonBook.getJSONArray("bookmarks");

            for (int i = 0, z = bookmarks.length(); i < z; i++) {
                if (bookmarks.getString(i).equals(bookmark)) {
                    // Only the first matching bookmark is removed.
                    jsonBook.put("bookmarks", removeAt(bookmarks, i));
                    save();

                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove book instance from the list of open books.
     *
     * @param book book instance to be removed
     */
    public void removeOpenBook(FembBook book) {
        openBooks.remove(book);
    }

    /**
     * Save list of books to storage.
     */
    public void save() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FEMB", jsonBooks.toString());
        // commit() writes synchronously and blocks the calling thread until the value is on disk.
        editor.commit();
    }

}
