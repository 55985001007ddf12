/*
 * Queries the mes_icd table, which links MES standards to ICD codes and titles. The two search
 * methods return distinct standard ids whose ICD code or uppercase title contains a search text,
 * leaving out the ids the caller passes in. loadIcdItems lists one standard's ICD rows ordered by
 * code. Through a left join on icd10, it also attaches the matching icd10 row's id and actual flag
 * when such a row exists. A lazily created singleton shares one instance.
 */
package database.mes;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.storage.IntIdListPresenterBase;

import ru.torlenia.models.BaseIntIdData;
import ru.torlenia.models.icd.IcdItem;
import ru.torlenia.models.mes.MesIcdItem;

public class MesIcdRepository extends IntIdListPresenterBase<MesIcdItem> {

    private static volatile MesIcdRepository instance;

    public MesIcdRepository(Context context) {
        super(context);
    }

    public static MesIcdRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (MesIcdRepository.class) {
                if (instance == null) {
                    instance = new MesIcdRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs under the instance lock. It returns an empty list when code is empty or when no ids are
     * given, so it never searches without an exclusion list.
     */
    public synchronized List<Integer> findStandardIdsByCode(String code, List<Integer> standardIds) {
        if (TextUtils.isEmpty(code) || standardIds.isEmpty())
            return new ArrayList<>();

        List<Integer> list = new ArrayList<>();
        String[] columns = { "DISTINCT mes_standard_id" };
        String exclude = "";
        // standardIds is non-empty at this point, so exclude is always filled, and the where
        // clause below starts with the NOT IN condition rather than a bare AND.
        if (!standardIds.isEmpty()) {
            exclude = "mes_standard_id NOT IN (" + TextUtils.join(",", standardIds) + ") ";
        }

        // The search text is uppercased and its single quotes are doubled for the SQL literal. For
        // example, code "j45" with ids [3,7] gives "mes_standard_id NOT IN (3,7)   AND code  LIKE
        // '%J45%'".
        Cursor c = database.query("mes_icd", columns,
                exclude + "  AND code  LIKE '%" + code.toUpperCase().replace("'", "''") + "%'", null, null, null, null);

        try {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                list.add(c.getInt(0));
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    /**
     * Same flow as the code search, but it matches against the title_upper column. It is not
     * synchronized, and it returns an empty list for an empty title or an empty id list.
     */
    public List<Integer> findStandardIdsByTitle(String title, List<Integer> standardIds) {
        if (TextUtils.isEmpty(title) || standardIds.isEmpty())
            return new ArrayList<>();

        List<Integer> list = new ArrayList<>();
        String[] columns = { "DISTINCT mes_standard_id" };
        String exclude = "";

        if (!standardIds.isEmpty()) {
            exclude = "mes_standard_id NOT IN (" + TextUtils.join(",", standardIds) + ")";
        }

        // Uppercasing the input matches it against the uppercase title column, so the search
        // ignores case. For example, "asthma" is searched as '%ASTHMA%'.
        Cursor c = database.query("mes_icd", columns,
                exclude + "  AND title_upper LIKE '%" + title.toUpperCase().replace("'", "''") + "%'", null, null, null, null);

        try {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                list.add(c.getInt(0));
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    public List<MesIcdItem> loadIcdItems(int standardId) {
        List<MesIcdItem> list = new ArrayList<>();

        String query = "select mes_icd.id, mes_icd.title, mes_icd.code, icd10.id, icd10.actual \n" +
                "from mes_icd left join icd10 on mes_icd.code = icd10.code \n" +
                "where mes_icd.mes_standard_id = " + standardId + " \n" +
                "order by mes_icd.code";

        Cursor c = database.rawQuery(query, null);

        try {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                MesIcdItem item = new MesIcdItem();
                item.id = c.getInt(0);
                item.title = c.getString(1);
                item.code = c.getString(2);

                // The icd10 columns are NULL when the left join found no row with the same code.
                // In that case icdItem stays null and only the mes_icd fields are set.
                if (!c.isNull(3)) {
                    item.icdItem = new IcdItem();
                    ((BaseIntIdData) item.icdItem).id = c.getInt(3);
                    // actual is true only when column 4 equals 1; any other number gives false.
                    item.icdItem.actual = c.getInt(4) == 1;
                }

                list.add(item);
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
