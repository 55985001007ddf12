/*
 * Stores one DatabaseDownload record as a Gson-serialized object under a single key in a private
 * "Downloads" preferences file, reached through a lazily created single instance.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.repository.DatabaseDownloadStorage;
import app.repository.PreferencesStorage;

import ru.torlenia.models.vidal.DatabaseDownload;

public class DownloadPreferences extends PreferencesStorage implements DatabaseDownloadStorage {

    private static DownloadPreferences instance;

    private DownloadPreferences(SharedPreferences preferences) {
        super(preferences, new Gson());
    }

    /**
     * Not synchronized; the context from the first call picks the preferences file, and contexts
     * passed later are ignored.
     */
    public static DownloadPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadPreferences(context.getSharedPreferences("Downloads", Context.MODE_PRIVATE));
        }
        return instance;
    }

    @Override
    public DatabaseDownload getDatabaseDownload() {
        return getObject("KEY_DATABASE_DOWNLOAD", DatabaseDownload.class);
    }

    @Override
    public void setDatabaseDownload(DatabaseDownload databaseDownload) {
        putObject("KEY_DATABASE_DOWNLOAD", databaseDownload);
    }
}
