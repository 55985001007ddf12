/*
 * Maps rows of the fmes_medicines table to FmesDrugCategory objects for the repository's generic
 * list query. That query selects COLUMNS from getTableName() and hands each cursor row to map. One
 * lazily created instance is shared through getInstance.
 */
package app.pelleren;

import android.database.Cursor;

import mapper.RowMapper;

import ru.torlenia.models.fmes.FmesDrugCategory;

public class FmesDrugCategoryMapper implements RowMapper<FmesDrugCategory> {

    private static volatile FmesDrugCategoryMapper INSTANCE;

    /**
     * This order is the projection order, so map's indexes 0 to 4 depend on it; inserting a column
     * here shifts every later read.
     */
    private final String[] COLUMNS = {
            "id",
            "fmes_standard_id",
            "atc_code",
            "atc_title",
            "frequency"
    };

    public static FmesDrugCategoryMapper getInstance() {
        if (INSTANCE == null) {
            synchronized (FmesDrugCategoryMapper.class) {
                if (INSTANCE == null)
                    INSTANCE = new FmesDrugCategoryMapper();
            }
        }
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "fmes_medicines";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public FmesDrugCategory map(Cursor cursor) {
        FmesDrugCategory item = new FmesDrugCategory();

        item.id = cursor.getInt(0);
        item.standardId = cursor.getInt(1);
        item.code = cursor.getString(2);
        item.title = cursor.getString(3);
        item.frequency = cursor.getString(4);

        return item;
    }
}
