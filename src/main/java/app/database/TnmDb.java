/*
 * Reads TNM categories and items from a database file copied from assets and opened with
 * SQLCipher, mapping rows to TnmCategory and TnmItem. Helper, path and connection are static, so
 * every instance shares one connection. Each query calls open() first, which copies tnm.sqlite
 * when needed (passing version 6), builds the helper once and reopens the connection whenever it
 * is closed, including after close().
 */
package app.database;

import app.core.AppUtils;
import app.core.AssetDbCopier;

import android.content.Context;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import ru.torlenia.models.tnm.TnmCategory;
import ru.torlenia.models.tnm.TnmItem;

public class TnmDb {

    private static DatabaseOpenHelper helper;
    private static String dbPath;
    private final Context context;
    private static volatile TnmDb instance;
    private static SQLiteDatabase database;

    private TnmDb(Context context) {
        this.context = context;

        // SQLCipher's native libraries must be loaded before the first open.
        SQLiteDatabase.loadLibs(context);
    }

    public static TnmDb getInstance(Context context) {

        if (instance == null)
            synchronized (TnmDb.class) {
                if (instance == null) {
                    instance = new TnmDb(context);
                }
            }
        return instance;
    }

    private int readInt(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndex(name));
    }

    private String readString(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    /**
     * Maps the current tnms row by column name, so the query must select all of these columns.
     */
    private TnmItem toItem(Cursor cursor) {
        TnmItem item = new TnmItem();
        item.id = readInt(cursor, "id");
        item.title = readString(cursor, "title");
        item.categoryId = readInt(cursor, "tnm_category_id");
        item.anatomicalSites = readString(cursor, "anatomical_sites");
        item.lymphNodes = readString(cursor, "lymph_nodes");
        item.t = readString(cursor, "t");
        item.n = readString(cursor, "n");
        item.m = readString(cursor, "m");
        item.ptnm = readString(cursor, "ptnm");
        item.g = readString(cursor, "g");
        item.stage = readString(cursor, "stage");
        item.prognostic = readString(cursor, "prognostic");
        item.rules = readString(cursor, "rules");
        return item;
    }

    /**
     * Closes the helper's connection but keeps the helper, so the next query reopens the
     * connection without running the asset copy again.
     */
    public void close() {
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * Reads id and title by position 0 and 1, which relies on the table's column order. An empty
     * table gives an empty list, because after a failed moveToFirst the cursor is already past the
     * last row.
     */
    public List<TnmCategory> getCategories() {

        open();
        List<TnmCategory> result = new ArrayList<>();

        String query = "select * " +
                " from tnm_categories";

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TnmCategory category = new TnmCategory();
                category.id = cursor.getInt(0);
                category.title = cursor.getString(1);
                result.add(category);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns all items of one category in table order; an unknown id gives an empty list.
     */
    public List<TnmItem> getItemsByCategory(int categoryId) {

        open();
        String query = "select * " +
                " from tnms " +
                " where tnm_category_id = " + categoryId;

        List<TnmItem> result = new ArrayList<>();

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TnmItem item = toItem(cursor);
                result.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Substring search on the stored upper-case title; the query must not be null, since it is
     * upper-cased before the try and outside its catch.
     */
    public List<TnmItem> searchItems(String query) {

        open();

        String queryString = "select * " +
                " from tnms " +
                " where title_upper like '%' || ? || '%'";

        List<TnmItem> result = new ArrayList<>();

        Cursor cursor = database.rawQuery(queryString, new String[]{query.toUpperCase()});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TnmItem item = toItem(cursor);
                result.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns the first item with this id; when none exists, result.get(0) throws
     * IndexOutOfBoundsException to the caller.
     */
    public TnmItem getItem(int id) {

        open();
        String query = "select * " +
                " from tnms " +
                " where id = " + id;

        List<TnmItem> result = new ArrayList<>();

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TnmItem item = toItem(cursor);
                result.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return result.get(0);
    }

    /**
     * Returns this so calls can be chained; the passphrase comes from AppUtils.md5Twice applied to
     * a fixed string.
     */
    public TnmDb open() throws SQLException {
        if (helper == null) {
            dbPath = context.getApplicationInfo().dataDir + "/" +
                    "databases" + "/" + "tnm.sqlite";
            AssetDbCopier.copyDatabaseIfNeeded(context, "tnm.sqlite",
                    6, dbPath,"tnm_database_version");
            helper = new DatabaseOpenHelper(context, "tnm.sqlite",
                    6);
        }

        if (database == null || !database.isOpen())
            database = helper.getWritableDatabase(AppUtils.md5Twice("<tnm-db-key>"));
        return this;
    }

}
