package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Кэш News item'ов
 * <p> Singleton class.
 */
public class NewsHistory {

    // An instance
    private static NewsHistory instance;

    // Storage key for the news history
    private String storageKey = "news.history.storage";
    // Storage interface
    private SharedPreferences preferences;

    // An array of news item ids
    private JSONArray items;

    // Construct
    private NewsHistory(Context context) {
        loadHistory(context);
    }

    // Accessor to the reference
    public static NewsHistory getInstance(Context context) {
        // Lazy and unsynchronized. Only the first caller's context is used, to fetch
        // SharedPreferences; the context itself is not stored.
        if (instance == null) {
            instance = new NewsHistory(context);
        }

        return instance;
    }

    /**
     * Load news history.
     *
     * @param context Context
     */
    private void loadHistory(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonStr = preferences.getString(storageKey, null);

        // A missing key or unparseable JSON both start an empty history, which the next add writes
        // over.
        if (jsonStr == null) {
            items = new JSONArray();
        } else {
            try {
                items = new JSONArray(jsonStr);
            } catch (JSONException e) {
                items = new JSONArray();
            }
        }

    }

    /**
     * Save news history
     */
    private void saveHistory() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(storageKey, items.toString());
        // apply writes in the background; the in-memory array is already updated.
        editor.apply();
    }

    /**
     * Check if JSONArray of News Items contains certain item.
     *
     * @param id String
     * @return boolean
     */
    public boolean contains(String id) {
        try {
            // A linear scan, so contains and add grow slower as the history grows.
            for (int i = 0; i < items.length(); i++) {
                String item = items.getString(i);

                if (item.equals(id)) {
                    return true;
                }

            }
        } catch (JSONException e) {

            e.printStackTrace();
            // A read error is reported as "not contained", so add would append the id again.
            return false;
        }

        return false;
    }

    /**
     * Add item to the news history.
     *
     * @param id String
     */
    public void add(String id) {
        // Known ids are skipped so each id is stored once, and only a new id triggers a write.
        if (contains(id)) {
            return;
        }

        items.put(id);
        saveHistory();
    }

}
