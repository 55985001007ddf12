/*
 * Maps rows of the smp_algorithms table to SmpAlgorithm objects for the repository's generic query
 * code. getColumns fixes the column order and fromCursor reads each value by position, so the
 * Column indexes must follow that same order.
 */
package smp.db;

import android.database.Cursor;

import ru.torlenia.models.smp.SmpAlgorithm;

public class SmpAlgorithmTable extends TableMapper<SmpAlgorithm> {
    private static volatile SmpAlgorithmTable sInstance;

    /**
     * Lazily creates the one shared mapper; the volatile field plus the second null check inside
     * the lock keep two threads from each building one.
     */
    public static SmpAlgorithmTable getInstance() {
        if (sInstance == null) {
            synchronized (SmpAlgorithmTable.class) {
                if (sInstance == null) {
                    sInstance = new SmpAlgorithmTable();
                }
            }
        }
        return sInstance;
    }

    private static final class Column {
        static final int ID = 0;
        static final int TEXT = 1;
        static final int SMP_DIAGNOSIS_ID = 2;
        static final int SMP_TACTIC_ID = 3;
    }

    @Override
    public String getTableName() {
        return "smp_algorithms";
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                "id",
                "text",
                "smp_diagnosis_id",
                "smp_tactic_id"
        };
    }

    @Override
    public SmpAlgorithm fromCursor(Cursor c) {
        SmpAlgorithm a = new SmpAlgorithm();
        a.id = c.getInt(Column.ID);
        a.text = c.getString(Column.TEXT);
        a.diagnosId = c.getInt(Column.SMP_DIAGNOSIS_ID);
        a.tacticId = c.getInt(Column.SMP_TACTIC_ID);
        return a;
    }
}
