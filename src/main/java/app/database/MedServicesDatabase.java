/*
 * Reads the medical_services table in pages or through code and title searches, using one shared
 * instance created by the first getInstance call. Each public method goes through query, which
 * maps id, title, code and an actual flag from every row. It then closes the cursor and calls the
 * base class close.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import ru.torlenia.models.MedServiceItem;

public class MedServicesDatabase extends MedServicesBase {

    private static volatile MedServicesDatabase instance;

    protected MedServicesDatabase(Context context) {
        super(context);
    }

    public static MedServicesDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MedServicesDatabase.class) {
                if (instance == null) {
                    instance = new MedServicesDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * limitString becomes the LIMIT clause. The handle is opened through ensureOpen, and close()
     * from the base class runs in finally after every call, even when mapping fails.
     */
    private ArrayList<MedServiceItem> query(String whereString, String limitString) {
        ArrayList<MedServiceItem> items = new ArrayList<>();

        ensureOpen();

        Cursor cursor = database.query(
                "medical_services",
                ServiceColumns.columns,
                whereString,
                null,
                null,
                null,
                null,
                limitString);

        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(0);
                String title = cursor.getString(1);
                String code = cursor.getString(2);
                MedServiceItem item =  new MedServiceItem(id, title, code);
                // Only a value of 1 at column 4 marks the item actual.
                item.setActual(cursor.getInt(4) == 1);
                items.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            close();
        }

        return items;
    }

    public ArrayList<MedServiceItem> getPage(int pageNum, int count) {
        // pageNum counts from zero and the limit string is offset,count, so page 2 with count 20
        // gives "40,20", which is rows 41 to 60.
        return query(null, pageNum * count + "," + count);
    }

    public ArrayList<MedServiceItem> searchByCode(String code) {
        // quotes are doubled so the input stays inside the SQL string literal
        return query("code LIKE '%" + code.toUpperCase().replace("'", "''") + "%' collate nocase", null);
    }

    public ArrayList<MedServiceItem> searchByTitle(String title) {
        // Upper-cases the input to match title_upper and doubles quotes the same way searchByCode
        // does.
        return query("title_upper LIKE '%" + title.toUpperCase().replace("'", "''") + "%'", null);
    }
}
