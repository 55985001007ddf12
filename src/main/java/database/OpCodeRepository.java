/*
 * Reads rows of operation_codes into OpCodeItem lists through one shared query helper, which
 * serves both paged browsing and the three search modes. One instance per process is created
 * lazily with double-checked locking. Each query calls prepare first and orders rows by id.
 */
package database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.database.BaseDao;
import ru.torlenia.models.OpCodeItem;

/**
 * Surgical operation codes, table operation_codes of the bundled handbooks database. Search modes:
 * 0 by name, 1 by operation code, 2 by KSG number.
 */
public class OpCodeRepository extends BaseDao {

    /**
     * volatile lets threads that skip the synchronized block see a fully constructed instance.
     */
    private static volatile OpCodeRepository instance;

    private OpCodeRepository(Context context) {
        super(context);
    }

    public static OpCodeRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (OpCodeRepository.class) {
                if (instance == null) {
                    instance = new OpCodeRepository(context);
                }
            }
        }
        return instance;
    }

    private ArrayList<OpCodeItem> query(String where, String[] whereArgs, String limit) {
        prepare();
        ArrayList<OpCodeItem> result = new ArrayList<>();
        String[] columns = {"code", "title", "number_ksg"};
        // Ordering by id keeps page boundaries stable across getPage calls.
        Cursor cursor = database.query("operation_codes", columns, where, whereArgs, null, null, "id", limit);
        try {
            while (cursor.moveToNext()) {
                OpCodeItem item = new OpCodeItem();
                // Column indexes follow the columns array: 0 is code, 1 is title, 2 is number_ksg.
                item.code = cursor.getString(0);
                item.title = cursor.getString(1);
                item.number_ksg = cursor.getInt(2);
                result.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return result;
    }

    /**
     * Pages start at zero.
     */
    public ArrayList<OpCodeItem> getPage(int page, int pageSize) {
        // This uses SQLite's "offset,count" limit form, so page 2 with size 20 gives "40,20",
        // which is rows 41 to 60.
        return query(null, null, page * pageSize + "," + pageSize);
    }

    public ArrayList<OpCodeItem> search(int mode, String query) {
        switch (mode) {
            case 1:
                // The % wildcards make this a substring match, and a % or _ inside the query also
                // acts as a wildcard.
                return query("code like ?", new String[]{"%" + query + "%"}, null);
            case 2:
                return query("number_ksg = ?", new String[]{query}, null);
            default:
                // Any mode other than 1 or 2 searches by name against title_upper, with the query
                // upper-cased to match.
                return query("title_upper like ?", new String[]{"%" + query.toUpperCase() + "%"}, null);
        }
    }
}
