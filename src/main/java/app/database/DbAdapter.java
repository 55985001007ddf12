/*
 * Gives subclasses a writable handle on the suggestions database through open(), which they must
 * call before using database.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the search-history database ("suggestions" table) for its subclasses.
 */
public class DbAdapter {

    protected SQLiteDatabase database;
    private final DbHelper dbHelper;

    protected DbAdapter(Context context) {
        dbHelper = new DbHelper(context);
    }

    protected void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper, which closes the handle that open() gave.
     */
    protected void close() {
        dbHelper.close();
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "suggestions.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when suggestions.db does not exist yet; onUpgrade does nothing because the
            // version stays 1.
            db.execSQL("CREATE TABLE suggestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, query_text TEXT, suggestion_provider INTEGER, date INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
