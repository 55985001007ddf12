/*
 * Builds an ordered list of procedure titles for one MES standard from a single UNION query over
 * mes_procedure_standards. Rows tagged 0 are cure-type headings and become MesCureTitle with
 * recased text. Rows tagged 1 become MESProcedure, which carries the procedure title and its
 * quantity. Sorting by the third column and then by the tag places each heading, which takes the
 * smallest mps.id of its group, ahead of any procedure row with the same or a larger id.
 */
package database.mes;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.storage.IntIdListPresenterBase;

import ru.torlenia.models.mes.MESProcedure;
import ru.torlenia.models.mes.MesCureTitle;

public class ProcedureTitleRepository<T extends MesCureTitle> extends IntIdListPresenterBase<T> {

    private static ProcedureTitleRepository instance;

    public ProcedureTitleRepository(Context context) {
        super(context);
    }

    public static ProcedureTitleRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ProcedureTitleRepository.class) {
                if (instance == null) {
                    instance = new ProcedureTitleRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the first character and lowercases the rest, so "MASSAGE" becomes "Massage". An empty
     * or null title throws here.
     */
    private String capitalize(String str) {
        return str.charAt(0) + str.toLowerCase().substring(1);
    }

    public ArrayList<T> loadProcedureTitles(int standardId) {
        ArrayList<T> list = new ArrayList<>();

        String query = "SELECT NULL as quantity, mct.title, min (mps.id),  0 as type from mes_procedure_standards mps, mes_cure_types mct        where     mps.mes_standard_id= "
                + standardId
                + " AND mct.id=mps.mes_cure_type_id group by mct.title         UNION All        select mps.quantity,  mp.title ,mps.id, 1 as type from mes_procedure_standards mps,mes_procedures mp        where mps.mes_standard_id="
                + standardId + " AND mps.mes_procedure_id=mp.id group by mp.title order by  3,4";


        Cursor c = database.rawQuery(query, null);

        try {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                // Column 1 holds the title and column 3 holds the literal tag, where 0 means
                // heading and 1 means procedure.
                String title = c.getString(1);
                boolean isType = c.getInt(3) == 0;

                // Column 0 is the quantity read as text. Heading rows select NULL there and do not
                // use it.
                list.add(isType ? (T) new MesCureTitle(capitalize(title)) : (T) new MESProcedure(title, c.getString(0)));

                c.moveToNext();
            }
        } catch (Exception e) {
            // Any failure while reading ends the loop, and the rows read so far are still
            // returned.
            e.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }
}
