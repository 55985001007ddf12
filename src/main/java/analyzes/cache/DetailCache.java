/*
 * Reads the detail rows of one analyses item from the details table of the local database, through
 * a single shared instance.
 */
package analyzes.cache;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import ru.torlenia.models.analyzes.AnalyzesDetail;

public class DetailCache extends EntityCache<AnalyzesDetail> {

    private static DetailCache instance;

    /**
     * Creates the single instance on first use, checking again inside the lock so that two threads
     * arriving together do not both construct it. The context from the first call is the one kept.
     */
    public static DetailCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DetailCache.class) {
                if (instance == null) {
                    instance = new DetailCache(context);
                }
            }
        }
        return instance;
    }

    public DetailCache(Context context) {
        super(context);
    }


    public ArrayList<AnalyzesDetail> getDetailsByItemId(int id) {

        final ArrayList<AnalyzesDetail> results = new ArrayList<AnalyzesDetail>();
        AnalyzesDetail analyzesDetail = new AnalyzesDetail();

        openDatabase();

        String[] columns = {
                "id",
                "item_id",
                "name",
                "details_text"};

        Cursor cursor = database.query("details",
                columns,
                "item_id = " + id,
                null,
                null,
                null,
                null);

        try {

            // On an empty cursor moveToFirst leaves it past the last row, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                analyzesDetail.id = cursor.getInt(0);
                analyzesDetail.itemId = cursor.getInt(1);
                analyzesDetail.name = cursor.getString(2);
                analyzesDetail.detailsText = cursor.getString(3);

                results.add(analyzesDetail);

                // A new object per row keeps the list entries distinct instead of all referring to
                // one reused object.
                analyzesDetail = new AnalyzesDetail();
                cursor.moveToNext();
            }


        } catch (Exception ex) {
            // On a read failure the rows read so far are still returned; the finally block closes
            // the cursor and the database either way.
            ex.printStackTrace();
        } finally {

            cursor.close();
            closeDatabase();
        }

        return results;

    }
}
