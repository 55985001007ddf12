/*
 * Persists a single DatabaseDownload record under one key in the private "Downloads" preferences
 * file, serialized with Gson. Each save replaces the previous record. One lazily created instance
 * is shared through getInstance.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.repository.PreferenceStorage;
import app.repository.VidalDownloadRepository;

import ru.torlenia.models.vidal.DatabaseDownload;

public class DatabaseDownloadStorage extends PreferenceStorage implements VidalDownloadRepository {

    private static DatabaseDownloadStorage instance;

    private DatabaseDownloadStorage(SharedPreferences prefs) {
        super(prefs, new Gson());
    }

    /**
     * The context is used only on the first call, to open the preferences file; later calls ignore
     * it and return the cached instance.
     */
    public static DatabaseDownloadStorage getInstance(Context context) {
        if (instance == null) {
            SharedPreferences prefs = context
                    .getSharedPreferences("Downloads", Context.MODE_PRIVATE);
            instance = new DatabaseDownloadStorage(prefs);
        }

        return instance;
    }


    @Override
    public DatabaseDownload getDatabaseDownload() {
        return getValue("KEY_DATABASE_DOWNLOAD", DatabaseDownload.class);
    }


    @Override
    public void saveDatabaseDownload(DatabaseDownload databaseDownload) {
        // Overwrites whatever record is stored under the same key.
        putValue("KEY_DATABASE_DOWNLOAD", databaseDownload);
    }
}
