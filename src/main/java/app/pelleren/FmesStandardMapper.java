/*
 * Maps rows of fmes_standards to FmesStandard objects. COLUMNS is used both as the projection for
 * the repository's generic list query and as the outer select list around its hand-written joins,
 * which lets map read fixed indexes whatever the join returns.
 */
package app.pelleren;

import android.database.Cursor;

import mapper.RowMapper;

import ru.torlenia.models.fmes.FmesStandard;

public class FmesStandardMapper implements RowMapper<FmesStandard> {

    private static volatile FmesStandardMapper INSTANCE;

    /**
     * The listed order fixes the cursor indexes that map reads; title_upper is also the column the
     * repository's title search filters on.
     */
    private final String[] COLUMNS = {
            "id",
            "title",
            "order_name",
            "age_category",
            "sex",
            "phase",
            "stage",
            "complications",
            "care_type",
            "care_conditions",
            "care_form",
            "avg_time",
            "title_upper"
    };

    public static FmesStandardMapper getInstance() {
        if (INSTANCE == null) {
            synchronized (FmesStandardMapper.class) {
                if (INSTANCE == null)
                    INSTANCE = new FmesStandardMapper();
            }
        }
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "fmes_standards";
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public FmesStandard map(Cursor cursor) {
        FmesStandard item = new FmesStandard();

        item.id = cursor.getInt(0);
        item.title = cursor.getString(1);
        item.orderName = cursor.getString(2);
        item.ageCategory = cursor.getString(3);
        item.sex = cursor.getString(4);
        item.phase = cursor.getString(5);
        item.stage = cursor.getString(6);
        item.complications = cursor.getString(7);
        item.careType = cursor.getString(8);
        item.careConditions = cursor.getString(9);
        item.careForm = cursor.getString(10);
        // avgTime is the only numeric field after id; all the other fields are read as strings.
        item.avgTime = cursor.getInt(11);

        return item;
    }
}
