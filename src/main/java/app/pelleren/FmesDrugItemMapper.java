/*
 * Maps rows of the fmes_doses table to FmesDrugItem objects. The repository selects them by
 * fmes_medicine_id, which is the id of a drug category read through FmesDrugCategoryMapper. One
 * shared instance comes from getInstance.
 */
package app.pelleren;

import android.database.Cursor;

import mapper.RowMapper;

import ru.torlenia.models.fmes.FmesDrugItem;

public class FmesDrugItemMapper implements RowMapper<FmesDrugItem> {

    private static volatile FmesDrugItemMapper INSTANCE;

    private final String[] COLUMNS = {
            "id",
            "fmes_medicine_id",
            "title",
            "measure",
            "ssd",
            "skd"
    };

    public static FmesDrugItemMapper getInstance() {
        if (INSTANCE == null) {
            synchronized (FmesDrugItemMapper.class) {
                if (INSTANCE == null)
                    INSTANCE = new FmesDrugItemMapper();
            }
        }
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "fmes_doses";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public FmesDrugItem map(Cursor cursor) {
        FmesDrugItem item = new FmesDrugItem();

        item.id = cursor.getInt(0);
        item.drugCategoryId = cursor.getInt(1);
        item.title = cursor.getString(2);
        item.measure = cursor.getString(3);
        item.ssd = cursor.getString(4);
        item.skd = cursor.getString(5);

        // The upper-case title is computed here from the title column rather than read from the
        // table, so it follows whatever title each row holds.
        item.titleUpper = item.title.toUpperCase();

        return item;
    }
}
