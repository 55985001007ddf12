/*
 * Reads standard diets and their links to therapeutic diets through the database connection that
 * BaseDao provides. One shared instance maps rows of standard_diets into DietMinzdravItem objects
 * through queryDiets. It also maps rows of standard_therapeutic_diets into DietReferenceItem
 * objects, and both queries return rows ordered by id.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.DietMinzdravItem;
import ru.torlenia.models.DietReferenceItem;

public class StandardDietDao extends BaseDao {

    private static volatile StandardDietDao instance;

    private StandardDietDao(Context context) {
        super(context);
    }

    public static StandardDietDao getInstance(Context context) {
        if (instance == null) {
            synchronized (StandardDietDao.class) {
                if (instance == null) {
                    instance = new StandardDietDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Columns are read by position, so the indexes below follow the order of the columns array; a
     * read error is logged and the rows mapped so far are returned.
     */
    private List<DietMinzdravItem> queryDiets(String where, String[] whereArgs) {
        List<DietMinzdravItem> resultList = new ArrayList<DietMinzdravItem>();
        String[] columns = { "id", "title", "indications", "general", "composition", "diet" };
        Cursor cursor = database.query("standard_diets", columns, where, whereArgs, null, null, "id asc");
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DietMinzdravItem item = new DietMinzdravItem();
                item.id = cursor.getInt(0);
                item.title = cursor.getString(1);
                item.indications = cursor.getString(2);
                item.general = cursor.getString(3);
                item.composition = cursor.getString(4);
                item.diet = cursor.getString(5);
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

    public List<DietMinzdravItem> getAll() {
        return queryDiets(null, null);
    }

    public DietMinzdravItem getById(int id) {
        // Throws IndexOutOfBoundsException when no diet has this id.
        return queryDiets("id = " + id, null).get(0);
    }

    public List<DietReferenceItem> getReferences(int dietId) {
        // Selects the link rows of one standard diet; each row names a therapeutic diet through
        // therapeutic_diet_id.
        String where = "standard_diet_id = " + dietId;
        List<DietReferenceItem> resultList = new ArrayList<DietReferenceItem>();
        String[] columns = {"id", "title", "standard_diet_id", "therapeutic_diet_id"};
        Cursor cursor = database.query("standard_therapeutic_diets", columns, where, null, null, null, "id asc");
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DietReferenceItem item = new DietReferenceItem();
                item.id = cursor.getInt(0);
                // Prefixes the stored title with a fixed sign and a space.
                item.title = "\u2116 " + cursor.getString(1);
                item.standardDietId = cursor.getInt(2);
                item.therapeuticDietId = cursor.getInt(3);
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

    public List<DietMinzdravItem> searchByIndication(String query) {
        // Matched against indications_upper with the query uppercased and wrapped in wildcards, so
        // "ab" becomes "%AB%".
        return queryDiets("indications_upper like ?", new String[] {"%" + query.toUpperCase() + "%"});
    }
}
