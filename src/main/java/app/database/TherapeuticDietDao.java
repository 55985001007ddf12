/*
 * Reads therapeutic diets from the therapeutic_diets table through the connection BaseDao
 * provides, using one shared instance. getAll, getById and search each pass a WHERE clause to
 * queryDiets, which maps the rows into DietItem objects in id order.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.DietItem;

public class TherapeuticDietDao extends BaseDao {

    private static volatile TherapeuticDietDao instance;

    private TherapeuticDietDao(Context context) {
        super(context);
    }

    public static TherapeuticDietDao getInstance(Context context) {
        if (instance == null) {
            synchronized (TherapeuticDietDao.class) {
                if (instance == null) {
                    instance = new TherapeuticDietDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads ten columns by position in TherapeuticDietColumns order, so reordering that array
     * changes which field gets which value. Errors are logged, and the partial list is returned.
     */
    private List<DietItem> queryDiets(String where, String[] whereArgs) {
        List<DietItem> resultList = new ArrayList<DietItem>();
        Cursor cursor = database.query("therapeutic_diets", TherapeuticDietColumns.columns, where, whereArgs, null, null, "id asc");
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DietItem item = new DietItem();
                item.id = cursor.getInt(0);
                // The title gets the same fixed sign-and-space prefix as the references in
                // StandardDietDao.getReferences.
                item.title = "\u2116 " + cursor.getString(1);
                item.indications = cursor.getString(2);
                item.purpose = cursor.getString(3);
                item.general = cursor.getString(4);
                item.composition = cursor.getString(5);
                item.diet = cursor.getString(6);
                item.products = cursor.getString(7);
                item.menu = cursor.getString(8);
                item.memo = cursor.getString(9);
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

    public List<DietItem> getAll() {
        return queryDiets(null, null);
    }

    public DietItem getById(int id) {
        // Throws IndexOutOfBoundsException when no row has this id.
        return queryDiets("id = " + id, null).get(0);
    }

    public List<DietItem> search(String query) {
        // Searches indications_upper, not indications, with the uppercased query wrapped in
        // wildcards.
        return queryDiets("indications_upper like ?", new String[] {"%" + query.toUpperCase() + "%"});
    }

    private static final class TherapeuticDietColumns {
        static final String[] columns = {
                "id",
                "title",
                "indications",
                "purpose",
                "general",
                "composition",
                "diet",
                "products",
                "menu",
                "memo",
        };
    }
}
