/*
 * Keeps a persistent list of seen news ids, stored as one JSON array string in the default
 * SharedPreferences. The single instance loads the array once, on the first getInstance call. add
 * appends an id only when contains finds no equal entry, then rewrites the whole array with apply,
 * which writes asynchronously.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsHistoryStorage {

    private static NewsHistoryStorage instance;

    private String storageKey = "news.history.storage";
    private SharedPreferences preferences;
    private JSONArray history;

    private NewsHistoryStorage(Context context) {
        load(context);
    }

    public static NewsHistoryStorage getInstance(Context context) {
        if (instance == null) {
            // Only the Context from the first call is used, and later calls return the same
            // instance whatever Context they pass.
            instance = new NewsHistoryStorage(context);
        }
        return instance;
    }

    private void load(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String historyString = preferences.getString(storageKey, null);
        if (historyString == null) {
            history = new JSONArray();
        } else {
            try {
                history = new JSONArray(historyString);
            } catch (JSONException e) {
                // An unparsable stored value is treated as empty history, and the next add
                // overwrites it.
                history = new JSONArray();
            }
        }
    }

    private void save() {
        SharedPreferences.Editor editor = preferences.edit();
        String newsListString = history.toString();
        editor.putString(storageKey, newsListString);
        editor.apply();
    }

    public boolean contains(String newsId) {
        try {
            // Linear scan over every entry, so each lookup costs time proportional to the history
            // size.
            for (int i = 0; i < history.length(); i++) {
                if (history.getString(i).equals(newsId)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void add(String newsId) {
        if (contains(newsId)) return;

        history.put(newsId);
        save();
    }
}
