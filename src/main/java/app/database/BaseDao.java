package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.storage.AssetDatabaseHelper;

/**
 * Base of the DAOs over the bundled content database (asset handbooks.sqlite), which holds the
 * diet, MES and ICD-10 tables together (the MES queries join icd10). open() must run before the
 * queries, which read database; prepare() reopens it when closed.
 */
public abstract class BaseDao {

    private static AssetDatabaseHelper helper;

    protected final Context context;
    protected SQLiteDatabase database;

    public BaseDao(Context context) {
        this.context = context;
    }

    public BaseDao open() {
        synchronized (BaseDao.class) {
            if (helper == null) {
                String path = context.getApplicationInfo().dataDir + "/databases/handbooks.sqlite";
                helper = new AssetDatabaseHelper(context, "handbooks.sqlite", 1, path, "handbooks_database_version");
            }
            database = helper.getWritableDatabase();
        }
        return this;
    }

    public void close() {
        synchronized (BaseDao.class) {
            if (helper != null)
                helper.close();
        }
    }

    protected void prepare() {
        if (database == null || !database.isOpen())
            open();
    }
}
