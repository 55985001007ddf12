/*
 * Keeps a SQLite database file at targetPath as a copy of the asset with the same name, and copies
 * it again when the version number changes. The constructor does the check and the copy at once.
 * It stores the copied version in the default SharedPreferences under versionPrefKey. onCreate and
 * onUpgrade are empty because the file's content comes only from the asset.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    private final Context context;
    private final String databaseName;
    private final int version;
    private final String targetPath;
    private final String versionPrefKey;

    public AssetDatabaseHelper(Context context, String databaseName, int version, String targetPath, String versionPrefKey) {
        super(context, databaseName, null, version);

        this.context = context;
        this.databaseName = databaseName;
        this.version = version;
        this.targetPath = targetPath;
        this.versionPrefKey = versionPrefKey;

        copyIfVersionChanged();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void copyFromAssets() throws IOException {
        InputStream is = context.getAssets().open(databaseName);
        OutputStream os = new FileOutputStream(targetPath);

        // Copies in 1 KB chunks until read returns no more bytes.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        os.flush();
        os.close();
        is.close();
    }

    private void copyIfVersionChanged() {
        if (new java.io.File(targetPath).exists()) {
            SharedPreferences databasePrefs = PreferenceManager.getDefaultSharedPreferences(context);

            // A missing key counts as version 1. A file with no stored version is therefore kept
            // when version is 1 and deleted otherwise.
            int prevDbVersion = databasePrefs.getInt(versionPrefKey, 1);
            if (version != prevDbVersion) {
                new java.io.File(targetPath).delete();
            }
        }

        if (!new java.io.File(targetPath).exists()) {
            // The helper's own database is opened and closed before copying, so it holds no open
            // connection while the file at targetPath is written.
            this.getReadableDatabase();
            this.close();
            try {
                copyFromAssets();

                SharedPreferences.Editor databasePrefsEditor =
                        PreferenceManager.getDefaultSharedPreferences(context).edit();
                databasePrefsEditor.putInt(versionPrefKey, version);
                databasePrefsEditor.commit();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy is fatal and surfaces as an Error, and the new version is not
                // recorded.
                throw new Error("Error copying database");
            }
        }
    }
}
