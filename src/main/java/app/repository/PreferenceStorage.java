/*
 * Base for stores that keep values in one SharedPreferences object, writing objects as Gson JSON
 * strings and reading them back by class.
 */
package app.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Base of the stores kept in one SharedPreferences file; objects are kept as Gson JSON strings.
 */
public abstract class PreferenceStorage {

    private final SharedPreferences preferences;
    private final Gson gson;

    protected PreferenceStorage(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    protected SharedPreferences getPreferences() {
        return preferences;
    }

    protected void putValue(String key, Object value) {
        // A null value writes a null string, which SharedPreferences treats as removing the key;
        // apply saves in the background.
        preferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    protected <T> T getValue(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        // A missing key gives null.
        return json == null ? null : gson.fromJson(json, classOfT);
    }
}
