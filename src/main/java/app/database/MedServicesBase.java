package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.storage.AssetDatabaseHelper;

/**
 * Opens the bundled medical services database (asset medical_services.sqlite, table
 * medical_services). The queries of the subclasses close it after each read, so each one opens it
 * again first.
 */
public abstract class MedServicesBase {

    private static AssetDatabaseHelper helper;

    protected final Context context;
    protected SQLiteDatabase database;

    protected MedServicesBase(Context context) {
        this.context = context;
    }

    public void open() {
        synchronized (MedServicesBase.class) {
            if (helper == null) {
                String path = context.getApplicationInfo().dataDir + "/databases/medical_services.sqlite";
                helper = new AssetDatabaseHelper(context, "medical_services.sqlite", 1, path, "medical_services_database_version");
            }
            database = helper.getWritableDatabase();
        }
    }

    protected void ensureOpen() {
        if (database == null || !database.isOpen())
            open();
    }

    public void close() {
        synchronized (MedServicesBase.class) {
            if (helper != null)
                helper.close();
        }
    }

    /**
     * Column order of the queries: id, title, code, title_upper, actual.
     */
    static final class ServiceColumns {
        static final String[] columns = {"id", "title", "code", "title_upper", "actual"};
    }

    static final class MedServiceColumns {
        static final String[] columns = ServiceColumns.columns;
    }
}
