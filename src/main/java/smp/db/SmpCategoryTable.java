/*
 * Maps smp_categories rows to SmpCategory objects for the repository's category lookups, through
 * one shared lazily created instance. Columns are fetched in the getColumns order and read back by
 * the matching Column positions.
 */
package smp.db;

import android.database.Cursor;

import ru.torlenia.models.smp.SmpCategory;

public class SmpCategoryTable extends TableMapper<SmpCategory> {
    private static volatile SmpCategoryTable sInstance;

    public static SmpCategoryTable getInstance() {
        if (sInstance == null) {
            synchronized (SmpCategoryTable.class) {
                if (sInstance == null) {
                    sInstance = new SmpCategoryTable();
                }
            }
        }
        return sInstance;
    }

    private static final class Column {
        static final int ID = 0;
        static final int TITLE = 1;
        static final int PARENT_ID = 2;
    }

    @Override
    public String getTableName() {
        return "smp_categories";
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                "id",
                "title",
                "parent_id"
        };
    }

    @Override
    public SmpCategory fromCursor(Cursor c) {
        SmpCategory cat = new SmpCategory();
        cat.id = c.getInt(Column.ID);
        cat.title = c.getString(Column.TITLE);
        // parent_id is null for top-level categories; the field is assigned only when a value is
        // present, so top-level rows keep whatever default SmpCategory gives parentId.
        if (!c.isNull(Column.PARENT_ID)) {
            cat.parentId = c.getInt(Column.PARENT_ID);
        }
        return cat;
    }
}
