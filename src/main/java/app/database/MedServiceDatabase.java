/*
 * Reads medical service rows from the "medical_services" table into MedServiceItem lists through a
 * single shared instance. The public methods build either a LIMIT clause for paging or a WHERE
 * clause for code or title search, and each passes it to queryServices. That method opens the
 * inherited database, reads all matching rows and closes the cursor and the database in a finally
 * block, so each call opens and closes the connection once.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import ru.torlenia.models.MedServiceItem;

public class MedServiceDatabase extends MedServicesDatabase {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static MedServiceDatabase instance;

    private MedServiceDatabase(Context context) {
        super(context);
    }

    public static MedServiceDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MedServiceDatabase.class) {
                if (instance == null)
                    instance = new MedServiceDatabase(context);
            }
        }

        return instance;
    }

    /**
     * Passing null for both where and limit reads the whole table; columns 0, 1, 2 and 4 of
     * MedServiceColumns.columns are read by position, so their order there must match.
     */
    private ArrayList<MedServiceItem> queryServices(String where, String limit) {
        ArrayList<MedServiceItem> result = new ArrayList<>();
        open();

        Cursor cursor = database.query("medical_services", MedServiceColumns.columns,
                where, null, null, null, null, limit);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                MedServiceItem item = new MedServiceItem(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2));
                // Only a stored value of exactly 1 marks the item as actual; 0 or any other number
                // gives false.
                item.setActual(cursor.getInt(4) == 1);
                result.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            close();
        }

        return result;
    }

    public ArrayList<MedServiceItem> getServicesPage(int pageNumber, int pageSize) {
        StringBuilder limit = new StringBuilder();
        // The LIMIT is "offset,count", so page 2 with size 20 gives "40,20" and returns rows 41 to
        // 60; pages count from zero.
        limit.append(pageNumber * pageSize);
        limit.append(",");
        limit.append(pageSize);

        return queryServices(null, limit.toString());
    }

    public ArrayList<MedServiceItem> findByCode(String str) {
        StringBuilder where = new StringBuilder();
        where.append("code");
        where.append(" LIKE '%");
        where.append(str.toUpperCase().replace("'", "''"));
        where.append("%' collate nocase");

        return queryServices(where.toString(), null);
    }

    public ArrayList<MedServiceItem> findByTitle(String str) {
        StringBuilder where = new StringBuilder();
        where.append("title_upper");
        where.append(" LIKE '%");
        where.append(str.toUpperCase().replace("'", "''"));
        where.append("%'");

        return queryServices(where.toString(), null);
    }
}
