/*
 * Reads analyses items from the items table of the local database through one shared instance,
 * looking them up by id, by section or by a name search. Each query maps its rows through readItem
 * and closes the cursor and the database before returning.
 */
package analyzes.cache;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import ru.torlenia.models.analyzes.AnalyzesItem;

public class ItemCache extends EntityCache<AnalyzesItem> {

    private static ItemCache instance;

    public static ItemCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ItemCache.class) {
                if (instance == null) {
                    instance = new ItemCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: readItem reads these columns by position, so index 4 must stay has_details
     * and index 5 must stay content.
     */
    private static final String[] COLUMNS = {
            "id",
            "top_id",
            "name",
            "detail_name",
            "has_details",
            "content"};

    public ItemCache(Context context) {
        super(context);
    }

    /**
     * Expects the cursor on a valid row and builds a new item from it, reading has_details as an
     * int.
     */
    private AnalyzesItem readItem(Cursor cursor) {

        AnalyzesItem item = new AnalyzesItem();

        item.id = cursor.getInt(0);
        item.sectionId = cursor.getInt(1);
        item.name = cursor.getString(2);
        item.detailName = cursor.getString(3);
        item.hasDetail = cursor.getInt(4);
        item.content = cursor.getString(5);
        return item;
    }

    /**
     * If several rows match, the last one read wins; if none match, a blank item is returned
     * rather than null.
     */
    public AnalyzesItem getItemById(int id) {

        AnalyzesItem item = new AnalyzesItem();

        openDatabase();

        Cursor cursor = database.query("items",
                COLUMNS, "id = " + id, null, null, null, null);

        try {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                item = readItem(cursor);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            // A read failure is printed, and the item read so far, or the blank one, is returned.
            ex.printStackTrace();
        } finally {
            cursor.close();
            closeDatabase();
        }
        return item;
    }


    /**
     * The term is upper-cased and wrapped in %, so "abc" matches any upper_name containing "ABC".
     * The name column is the GROUP BY argument, so rows sharing a name come back as one result.
     */
    public ArrayList<AnalyzesItem> searchItems(String findString) {

        final ArrayList<AnalyzesItem> results = new ArrayList<AnalyzesItem>();

        openDatabase();

        // The search term is passed as a bound argument, not spliced into the SQL
        Cursor cursor = database.query("items",
                COLUMNS,
                "upper_name like ? COLLATE NOCASE",
                new String[]{"%" + findString.toUpperCase() + "%"},
                "name",
                null,
                null);

        try {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                results.add(readItem(cursor));
                cursor.moveToNext();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
            closeDatabase();
        }

        return results;
    }

    /**
     * Returns the items whose top_id equals sectionId, also grouped so that each name appears
     * once.
     */
    public ArrayList<AnalyzesItem> getItemsBySection(int sectionId) {

        final ArrayList<AnalyzesItem> results = new ArrayList<AnalyzesItem>();

        openDatabase();

        Cursor cursor = database.query("items",
                COLUMNS, "top_id = " + sectionId, null, "name", null, null);

        try {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                results.add(readItem(cursor));
                cursor.moveToNext();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
            closeDatabase();
        }

        return results;
    }
}
