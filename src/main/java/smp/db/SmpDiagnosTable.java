/*
 * Maps smp_diagnoses rows to SmpDiagnos objects, both for plain table queries and for the
 * repository's joined raw queries that begin with d.*. fromCursor reads positions 0 to 5, so in
 * those joins the table's first six columns must match the getColumns order.
 */
package smp.db;

import android.database.Cursor;

import ru.torlenia.models.smp.SmpDiagnos;

public class SmpDiagnosTable extends TableMapper<SmpDiagnos> {
    private static volatile SmpDiagnosTable sInstance;

    public static SmpDiagnosTable getInstance() {
        if (sInstance == null) {
            synchronized (SmpDiagnosTable.class) {
                if (sInstance == null) {
                    sInstance = new SmpDiagnosTable();
                }
            }
        }
        return sInstance;
    }

    private static final class Column {
        static final int ID = 0;
        static final int TITLE = 1;
        static final int IS_ADDITIONAL = 2;
        static final int MKB_TITLE = 3;
        static final int PARENT_ID = 4;
        static final int SMP_CATEGORY_ID = 5;
    }

    @Override
    public String getTableName() {
        return "smp_diagnoses ";
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                "id",
                "title",
                "is_additional",
                "mkb_title",
                "parent_id",
                "smp_category_id"
        };
    }

    @Override
    public SmpDiagnos fromCursor(Cursor c) {
        SmpDiagnos d = new SmpDiagnos();
        d.id = c.getInt(Column.ID);
        d.title = c.getString(Column.TITLE);
        // Stored as an integer flag; only exactly 1 counts as true, so 0, 2 or any other value
        // gives false.
        d.isAdditional = c.getInt(Column.IS_ADDITIONAL) == 1;
        d.mkbTitle = c.getString(Column.MKB_TITLE);
        d.parentId = c.getInt(Column.PARENT_ID);
        // Only the category id is set, into the category object the new SmpDiagnos already holds;
        // the search queries fill in its title afterwards.
        d.category.id = c.getInt(Column.SMP_CATEGORY_ID);
        return d;
    }
}
