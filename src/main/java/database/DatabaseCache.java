package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.AssetDbCopier;

/**
 * Base of the analyses handbook caches: copies the bundled analyzes.db from assets when needed and
 * opens it read-only for one query at a time.
 */
public abstract class DatabaseCache {

    protected final Context context;
    protected SQLiteDatabase database;

    public DatabaseCache(Context context) {
        this.context = context.getApplicationContext();
    }

    protected void openDatabase() {
        String dbPath = context.getApplicationInfo().dataDir + "/databases/analyzes.db";
        AssetDbCopier.copyDatabaseIfNeeded(context, "analyzes.db", 1, dbPath, "analyzes_database_version");
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    protected void closeDatabase() {
        database.close();
    }
}
