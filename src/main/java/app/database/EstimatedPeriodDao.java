/*
 * Reads estimated periods and their detail rows from a prebuilt SQLite file that an
 * AssetDatabaseHelper opens under the app's databases directory. A single shared instance holds
 * the open database in a field. open() must run before the query methods, because getById is the
 * only one that opens the database itself. Each public lookup builds a WHERE clause and passes it
 * to queryPeriods, which maps rows of estimated_periods into EstPeriodItem objects sorted by code,
 * then title. getDetails maps rows of estimated_period_details the same way.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.storage.AssetDatabaseHelper;
import ru.torlenia.models.EstPeriodDetail;
import ru.torlenia.models.EstPeriodItem;

public class EstimatedPeriodDao {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the constructed
     * object visible to other threads. Only the Context passed on the first call is kept; later
     * ones are ignored.
     */
    private static volatile EstimatedPeriodDao instance;
    private AssetDatabaseHelper helper;
    private String databasePath;
    private final Context context;
    private SQLiteDatabase database;

    private EstimatedPeriodDao(Context context) {
        this.context = context;
    }

    public static EstimatedPeriodDao getInstance(Context context) {
        if (instance == null) {
            synchronized (EstimatedPeriodDao.class) {
                if (instance == null) {
                    instance = new EstimatedPeriodDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Maps each row by position, so the getInt/getString indexes below must follow the order of
     * EstimatedPeriodColumns.columns. An exception while reading is only logged, and the rows
     * mapped so far are returned.
     */
    private List<EstPeriodItem> queryPeriods(String where, String[] whereArgs) {
        List<EstPeriodItem> resultList = new ArrayList<EstPeriodItem>();
        String categoriesOrderBy = "code, title";
        Cursor cursor = database.query("estimated_periods", EstimatedPeriodColumns.columns, where, whereArgs, null, null, categoriesOrderBy);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                EstPeriodItem item = new EstPeriodItem();
                item.id = cursor.getInt(0);
                item.code = cursor.getString(1);
                item.rows = cursor.getString(2);
                item.title = cursor.getString(3);
                item.parentId = cursor.getInt(4);
                item.titleUpper = cursor.getString(5);
                resultList.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return resultList;
    }

    public EstPeriodItem getById(int id) {
        open();
        // Throws IndexOutOfBoundsException when no row has this id, because get(0) is called on an
        // empty list.
        return queryPeriods("id = " + id, null).get(0);
    }

    public List<EstPeriodItem> getByParentId(int parentId) {
        return queryPeriods("parent_id = " + parentId, null);
    }

    public List<EstPeriodDetail> getDetails(int planId) {
        // planId is matched against estimated_period_id. No ORDER BY is given, so rows come back
        // in whatever order SQLite yields. Fields are read by position in
        // EstimatedPeriodDetailColumns order.
        String where = "estimated_period_id = " + planId;
        List<EstPeriodDetail> resultList = new ArrayList<EstPeriodDetail>();
        Cursor cursor = database.query("estimated_period_details", EstimatedPeriodDetailColumns.columns, where, null, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                EstPeriodDetail item = new EstPeriodDetail();
                item.id = cursor.getInt(0);
                item.feature = cursor.getString(1);
                item.period = cursor.getString(2);
                item.estPeriodId = cursor.getInt(3);
                resultList.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return resultList;
    }

    public List<EstPeriodItem> searchByCode(String query) {
        // The query is uppercased and wrapped in wildcards, so "ab" becomes "%AB%" and matches any
        // code containing it; COLLATE NOCASE makes the comparison ignore case.
        return queryPeriods("code like ? collate nocase", new String[] {"%" + query.toUpperCase() + "%"});
    }

    public List<EstPeriodItem> searchByTitle(String query) {
        // Matches against the title_upper column rather than title, which is why the query is
        // uppercased first; "ab" becomes "%AB%".
        return queryPeriods("title_upper like ?", new String[] {"%" + query.toUpperCase() + "%"});
    }

    public boolean hasChildren(int parentId) {
        // Runs the full row query and only checks whether anything came back.
        return !queryPeriods("parent_id = " + parentId, null).isEmpty();
    }

    /**
     * Synchronized so two threads cannot each build a helper. The helper is created once, but
     * getWritableDatabase runs on every call and replaces the shared database field.
     */
    public synchronized EstimatedPeriodDao open() {
        if (helper == null) {
            // The file lives at <dataDir>/databases/estimated_periods.db; the helper is given
            // version 3 and the key estimated_periods_database_version.
            databasePath = context.getApplicationInfo().dataDir + "/databases/" + "estimated_periods.db";
            helper = new AssetDatabaseHelper(context, "estimated_periods.db", 3, databasePath, "estimated_periods_database_version");
        }
        database = helper.getWritableDatabase();
        return this;
    }

    private static final class EstimatedPeriodColumns {
        static final String[] columns = {
                "id",
                "code",
                "rows",
                "title",
                "parent_id",
                "title_upper",
        };
    }

    private static final class EstimatedPeriodDetailColumns {
        static final String[] columns = {
                "id",
                "features",
                "period",
                "estimated_period_id",
        };
    }

}
