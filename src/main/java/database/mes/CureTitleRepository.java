/*
 * Builds an ordered list of cure titles for one MES standard from a single UNION query. The list
 * mixes cure-type headings with the services under them. Rows tagged 0 come from mes_cure_types
 * and become MesCureTitle with recased text. Rows tagged 1 come from mes_services and become
 * MESCure. Sorting by the second column (the cure type id) and then by the tag puts each heading
 * before the services that share its cure type id.
 */
package database.mes;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.storage.IntIdListPresenterBase;

import ru.torlenia.models.mes.MESCure;
import ru.torlenia.models.mes.MesCureTitle;

public class CureTitleRepository<T extends MesCureTitle> extends IntIdListPresenterBase<T> {

    private static CureTitleRepository instance;

    public CureTitleRepository(Context context) {
        super(context);
    }

    public static CureTitleRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CureTitleRepository.class) {
                if (instance == null) {
                    instance = new CureTitleRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the first character as given and lowercases the rest, so "BLOOD TESTS" becomes "Blood
     * tests". An empty or null string throws here.
     */
    private String capitalize(String str) {
        return str.charAt(0) + str.toLowerCase().substring(1);
    }

    public ArrayList<T> loadCureTitles(int standardId) {
        ArrayList<T> list = new ArrayList<>();

        String query = "select  mct.title, mct.id,  0 as type from mes_cures mc, mes_cure_types mct where     mc.mes_standard_id="
                + standardId
                + "  AND mct.id=mc.mes_cure_type_id group by mct.title  UNION All  select  ms.title ,mc.mes_cure_type_id, 1 as type from mes_cures mc,mes_services ms  where mc.mes_standard_id="
                + standardId + " AND mc.mes_service_id=ms.id group by ms.title order by 2,3";


        Cursor c = database.rawQuery(query, null);

        try {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                String title = c.getString(0);
                // Column 2 is the literal tag from the query, where 0 marks a cure-type heading
                // and 1 a service row.
                boolean isType = c.getInt(2) == 0;
                list.add(isType ? (T) new MesCureTitle(capitalize(title)) : (T) new MESCure(title));
                c.moveToNext();
            }
        } catch (Exception e) {
            // Any failure while reading, including a throw from capitalize, ends the loop, and the
            // rows read so far are still returned.
            e.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }
}
