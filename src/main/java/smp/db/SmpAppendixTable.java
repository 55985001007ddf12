/*
 * Maps smp_appendices rows to SmpAppendix objects, reading id, title and text by position in the
 * order getColumns lists them. SmpRepository also runs fromCursor over a raw "select app.*" join,
 * which works only while the table's own columns start with id, title, text.
 */
package smp.db;

import android.database.Cursor;

import ru.torlenia.models.smp.SmpAppendix;

public class SmpAppendixTable extends TableMapper<SmpAppendix> {
    private static volatile SmpAppendixTable sInstance;

    public static SmpAppendixTable getInstance() {
        if (sInstance == null) {
            synchronized (SmpAppendixTable.class) {
                if (sInstance == null) {
                    sInstance = new SmpAppendixTable();
                }
            }
        }
        return sInstance;
    }

    /**
     * Positions in the cursor, not database ids; a change to getColumns needs the same change
     * here.
     */
    private static final class Column {
        static final int ID = 0;
        static final int TITLE = 1;
        static final int TEXT = 2;
    }

    @Override
    public String getTableName() {
        return "smp_appendices";
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                "id",
                "title",
                "text"
        };
    }

    @Override
    public SmpAppendix fromCursor(Cursor c) {
        SmpAppendix a = new SmpAppendix();
        a.id = c.getInt(Column.ID);
        a.title = c.getString(Column.TITLE);
        a.text = c.getString(Column.TEXT);
        return a;
    }
}
