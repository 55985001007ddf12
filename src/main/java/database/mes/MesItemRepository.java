/*
 * Reads MES standards from the mes_standards table as MESItem objects. Each finder turns its
 * criterion into a where fragment and passes it to queryItems. queryItems calls prepare(), selects
 * the fixed column set from itemColumns ordered by code, and maps each row through readItem.
 * getRequirementTitles instead joins the requirement tables for one standard and returns their
 * titles as one string. A lazily created singleton shares one instance.
 */
package database.mes;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import app.storage.IntIdListPresenterBase;

import ru.torlenia.models.mes.MESItem;

public class MesItemRepository extends IntIdListPresenterBase<MESItem> {

    private static volatile MesItemRepository instance;

    public MesItemRepository(Context context) {
        super(context);
    }

    public static MesItemRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (MesItemRepository.class) {
                if (instance == null) {
                    instance = new MesItemRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads columns by position, so the indexes must match the order in itemColumns. Index 5
     * (mes_category_id) is selected but not read.
     */
    private MESItem readItem(Cursor c) {
        MESItem item = new MESItem();
        item.id = c.getInt(0);
        item.title = c.getString(1);
        item.code = c.getString(2);
        item.time = c.getString(3);
        item.timeUpdated = c.getString(4);
        // actual is true only when the column holds 1.
        item.actual = c.getInt(6) == 1;

        return item;
    }

    private String[] itemColumns() {
        return new String[] { "id", "title", "code", "time", "time_new", "mes_category_id", "actual" };
    }

    public List<MESItem> findByCode(String code) {
        // String.valueOf turns a null code into the text "null", which is then searched as is.
        // Single quotes are doubled for the SQL literal.
        return queryItems("code LIKE '%" + String.valueOf(code).replace("'", "''") + "%'");
    }

    public MESItem findById(int id) {
        List<MESItem> items = queryItems("id = " + id);
        // Returns the first matching row, or null when no row has that id.
        return items != null && !items.isEmpty() ? items.get(0) : null;
    }

    public List<MESItem> findByIds(List<Integer> ids) {
        // ids.toString() gives, for example, "[4, 9]", and removing the brackets leaves "4, 9" for
        // the IN list. An empty list returns an empty result without querying.
        return ids.isEmpty() ? new ArrayList<>() : queryItems("id IN (" + ids.toString().substring(1, ids.toString().length() - 1) + ")");
    }

    public List<MESItem> findByTitle(String title) {
        // An empty or null title returns an empty list. Otherwise the uppercased text is matched
        // against TITLE_UPPER, so "heart" finds '%HEART%'.
        return TextUtils.isEmpty(title) ? new ArrayList<>() : queryItems(" TITLE_UPPER LIKE '%" + title.toUpperCase().replace("'", "''") + "%'");
    }

    public List<MESItem> findByCategory(int categoty_id) {
        return queryItems("mes_category_id = " + categoty_id);
    }

    public String getRequirementTitles(int mes_standard_id) {
        String query = "SELECT title FROM mes_requirement_standards,mes_requirements " +
                "WHERE mes_standard_id=" + mes_standard_id + " " +
                "AND mes_requirement_id=mes_requirements.id";
        Logger.d(query);

        Cursor c = database.rawQuery(query, null);
        String titles = "";

        try {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                // Each title is followed by ";\n". Two rows A and B give "A;\nB;\n", and no rows
                // give an empty string.
                titles += c.getString(0) + ";\n";
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }

        return titles;
    }

    /**
     *
     * @param where - for example "id = 132"
     * @return {@link List<MESItem>} for a selected query. Returns empty {@link List} if none.
     */
    public List<MESItem> queryItems(String where) {
        prepare();
        List<MESItem> list = new ArrayList<>();

        // With a null where, the query selects every standard. The results always come sorted by
        // code.
        Cursor c = database.query("mes_standards", itemColumns(),
                where, null, null, null, "code");

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(readItem(c));
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }
}
