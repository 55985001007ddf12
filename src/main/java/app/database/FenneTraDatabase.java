/*
 * Reads and updates a bundled SQLite database of symptoms, symptom categories, diseases, lpus,
 * regions, instructions and portraits, shared through one lazily created instance. Each data
 * method calls ensureOpen, either directly or through query, which opens the database through the
 * asset helper on first use or after it was closed. Simple table reads go through the generic
 * query method with one of three nested row mappers; these supply the table name, the column list
 * and a positional mapping. Joins and multi-table reads use raw SQL and map cursors inline.
 * Symptoms are marked through the checked column, and getDiagnosticItems ranks diseases by how
 * many marked symptoms they share.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.storage.AssetDatabaseHelper;
import mapper.RowMapper;
import ru.torlenia.models.fennetra.DiagnosticsType;
import ru.torlenia.models.fennetra.GenDisCategory;
import ru.torlenia.models.fennetra.GenDisPortraitSection;
import ru.torlenia.models.fennetra.GenDisPortraits;
import ru.torlenia.models.fennetra.GenDisSymptom;
import ru.torlenia.models.fennetra.GenDiseaseItem;
import ru.torlenia.models.fennetra.FenneTraInstructions;
import ru.torlenia.models.fennetra.FenneTraLpu;
import ru.torlenia.models.fennetra.FenneTraRegion;
import app.core.SqlColumnJoiner;

public class FenneTraDatabase {

    /**
     * Built once in the constructor and responsible for opening the database file; database holds
     * the handle it returns.
     */
    private final AssetDatabaseHelper helper;
    /**
     * Double-checked singleton: volatile makes a fully built instance visible to threads that skip
     * the lock.
     */
    private static volatile FenneTraDatabase instance;
    /**
     * Null until the first ensureOpen call; data methods use it only after ensureOpen, which
     * replaces it when it has been closed.
     */
    private SQLiteDatabase database;

    /**
     * Only builds the helper with the file name and the full path under the app's data directory;
     * no database is opened here.
     */
    private FenneTraDatabase(Context context) {
        String databasePath = context.getApplicationInfo().dataDir + "/databases/gen_symptoms.db";
        helper = new AssetDatabaseHelper(context, "gen_symptoms.db", 25, databasePath, "genetic_disease_db_version");
    }

    /**
     * Shared read path for the mappers. It selects the mapper's columns from its table with a raw
     * where clause and order, passes no bound arguments, and maps each row in cursor order. An
     * empty result gives an empty list, because moveToFirst then leaves isAfterLast true. If
     * mapping a row throws, the trace is printed and the rows mapped so far are returned.
     */
    private <E> List<E> query(RowMapper<E> rowMapper, String whereString, String orderString) {
        ensureOpen();

        List<E> items = new ArrayList<>();
        Cursor cursor = database.query(
                rowMapper.getTableName(),
                rowMapper.getColumns(),
                whereString,
                null,
                null,
                null,
                orderString);

        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                items.add(rowMapper.map(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when a row fails to map.
            cursor.close();
        }

        return items;
    }

    /**
     * The context passed on the first call is the one the helper keeps; contexts given on later
     * calls are ignored.
     */
    public static FenneTraDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (FenneTraDatabase.class) {
                if (instance == null) {
                    instance = new FenneTraDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Unmarks every symptom, so getCheckedSymptoms and getDiagnosticItems find nothing until
     * setSymptomChecked marks one again.
     */
    public void clearCheckedSymptoms() {
        ensureOpen();
        database.execSQL("update simptoms set checked = 0 where checked = 1");
    }

    /**
     * Loads categories sorted by title, then fills each one's symptoms with a separate query,
     * because the mapper leaves that list null. Three categories cost four queries in all.
     */
    public List<GenDisCategory> getCategories() {
        List<GenDisCategory> categoryList = new ArrayList<>();
        List<GenDisCategory> categories = query(
                CategoryMapper.getInstance(),
                null,
                CategoryMapper.CATEGORY_TITLE);
        for (GenDisCategory category : categories) {
            categoryList.add(category.copy(
                    category.getId(),
                    category.getTitle(),
                    getSymptomsByCategory(category.getId()))
            );
        }
        return categoryList;
    }

    /**
     * Returns null when no category has this id; otherwise returns the first match, with its
     * symptoms sorted by title.
     */
    public GenDisCategory getCategory(int categoryId) {
        List<GenDisCategory> categories = query(
                CategoryMapper.getInstance(),
                CategoryMapper.CATEGORY_ID + " = " + categoryId,
                null);
        if (categories.isEmpty()) {
            return null;
        }
        GenDisCategory category = categories.get(0);
        return category.copy(
                category.getId(),
                category.getTitle(),
                getSymptomsByCategory(category.getId()));
    }

    public List<GenDisSymptom> getCheckedSymptoms() {
        return query(SymptomMapper.getInstance(), SymptomMapper.SYMPTOM_CHECKED + " = 1", null);
    }

    /**
     * A null or empty array returns an immutable empty list without touching the database. The ids
     * are joined with commas into an in list, so only marked symptoms of those categories come
     * back.
     */
    public List<GenDisSymptom> getCheckedSymptomsByCategories(int[] categoryIds) {
        if (categoryIds == null || categoryIds.length == 0) {
            return Collections.emptyList();
        }

        String whereString = SymptomMapper.SYMPTOM_CHECKED + " = 1 and "
                + SymptomMapper.SYMPTOM_CATEGORY_ID + " in (" + SqlColumnJoiner.join(categoryIds, ",") + ")";

        return query(SymptomMapper.getInstance(), whereString, null);
    }

    /**
     * Returns description and additional_info as a pair. When the row is missing or description is
     * NULL, it returns a pair of two empty strings; additional_info can still be null when
     * description is present.
     */
    public Pair<String, String> getDiseaseDescription(int diseaseId) {
        ensureOpen();
        String queryString = "select " + DiseaseMapper.DISEASE_DESCRIPTION + ", "
                + DiseaseMapper.DISEASE_ADDITIONAL_INFO + " from " + DiseaseMapper.getInstance().getTableName() +
                " where " + DiseaseMapper.DISEASE_ID + " = " + diseaseId;

        Pair<String, String> diseaseDescription = null;

        try (Cursor cursor = database.rawQuery(queryString, null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                diseaseDescription = new Pair<>(cursor.getString(0), cursor.getString(1));
            }
        }

        return diseaseDescription == null ? new Pair<>("", "") : diseaseDescription;
    }

    /**
     * Unlike getDiseaseDescription, this returns null when the row is missing or the title is
     * NULL. The second element is the analytics_prefix column.
     */
    public Pair<String, String> getDiseaseTitle(int diseaseId) {
        ensureOpen();
        String queryString = "select " + DiseaseMapper.DISEASE_TITLE + ", "
                + DiseaseMapper.DISEASE_PREFIX + " from " + DiseaseMapper.getInstance().getTableName() +
                " where " + DiseaseMapper.DISEASE_ID + " = " + diseaseId;

        Pair<String, String> diseaseTitle = null;

        try (Cursor cursor = database.rawQuery(queryString, null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                diseaseTitle = new Pair<>(cursor.getString(0), cursor.getString(1));
            }
        }

        return diseaseTitle;
    }

    /**
     * Reads every lpus row flagged federal. The phones column is split on the literal <br/> into a
     * list, so "a<br/>b" becomes [a, b], and it must not be NULL for that split. Any nonzero
     * callable value counts as true.
     */
    public List<FenneTraLpu> getFederalLpus() {
        ensureOpen();

        String select = "SELECT name,address,phones,site,callable FROM lpus where federal=1";

        List<FenneTraLpu> lpus;
        try (Cursor cursor = database.rawQuery(select, null)) {
            cursor.moveToFirst();
            lpus = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                FenneTraLpu lpu = new FenneTraLpu(
                        cursor.getString(0),
                        cursor.getString(1),
                        Arrays.asList(cursor.getString(2).split("<br/>")),
                        cursor.getString(3),
                        cursor.getInt(4) != 0);
                lpus.add(lpu);
                cursor.moveToNext();
            }
        }

        return lpus;
    }

    /**
     * Despite its name, regionId is matched against diseases_id in diseases_instructions. Rows are
     * grouped by their country column in a LinkedHashMap, so countries keep the order in which
     * they first appear in the cursor. For example, rows with countries A, B, A give {A: [first,
     * third], B: [second]}. Columns are looked up by name because the query selects *.
     */
    public Map<String, List<FenneTraInstructions>> getInstructionsByCountry(int regionId) {
        ensureOpen();

        String query = "SELECT * FROM instructions " +
                "WHERE id in (SELECT instruction_id FROM diseases_instructions WHERE diseases_id = " + regionId + ")";

        try (Cursor cursor = database.rawQuery(query, null)) {
            cursor.moveToFirst();
            Map<String, List<FenneTraInstructions>> instructions = new LinkedHashMap<>();
            while (!cursor.isAfterLast()) {
                String key = cursor.getString(cursor.getColumnIndex("country"));

                // Creates the list the first time a country appears, so the add below always has a
                // target.
                if (!instructions.containsKey(key)) {
                    instructions.put(key, new ArrayList<>());
                }

                instructions.get(key).add(
                        new FenneTraInstructions(
                                cursor.getString(cursor.getColumnIndex("title")),
                                cursor.getString(cursor.getColumnIndex("subtitle")),
                                cursor.getString(cursor.getColumnIndex("services")),
                                cursor.getString(cursor.getColumnIndex("services_fee")),
                                cursor.getString(cursor.getColumnIndex("description")),
                                cursor.getString(cursor.getColumnIndex("contacts_disclaimer")),
                                cursor.getString(cursor.getColumnIndex("phone")),
                                cursor.getString(cursor.getColumnIndex("working_hours")),
                                cursor.getString(cursor.getColumnIndex("commute_text")),
                                cursor.getString(cursor.getColumnIndex("commute_link")),
                                cursor.getString(cursor.getColumnIndex("disclaimer"))
                        ));
                cursor.moveToNext();
            }
            return instructions;
        }
    }

    /**
     * Uses the same row mapping as getFederalLpus, limited to lpus linked to the region through
     * region_lpus; phones must again be non-null.
     */
    public List<FenneTraLpu> getRegionLpus(int regionId) {
        ensureOpen();

        String query = "SELECT name,address,phones,site,callable FROM lpus " +
                "where id in (select lpu_id from region_lpus where region_id=" + regionId + ")";

        try (Cursor cursor = database.rawQuery(query, null)) {
            cursor.moveToFirst();
            List<FenneTraLpu> lpus = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                FenneTraLpu lpu = new FenneTraLpu(
                        cursor.getString(0),
                        cursor.getString(1),
                        Arrays.asList(cursor.getString(2).split("<br/>")),
                        cursor.getString(3),
                        cursor.getInt(4) != 0);
                lpus.add(lpu);
                cursor.moveToNext();
            }
            return lpus;
        }
    }

    /**
     * Builds the header from the first disease_portraits row of the disease, then collects its
     * portraits rows as sections. A header row must exist, because the first cursor is read right
     * after moveToFirst without a check.
     */
    public GenDisPortraits getPortraits(int diseaseId) {
        ensureOpen();

        String disPortraitsQuery = "SELECT title,url_text,url,footer FROM disease_portraits " +
                "where disease_id=" + diseaseId;

        GenDisPortraits disPortraits;
        try (Cursor cursor = database.rawQuery(disPortraitsQuery, null)) {
            cursor.moveToFirst();
            // Sections start empty here and are filled in by the copy at the end, after the second
            // query.
            disPortraits = new GenDisPortraits(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    new ArrayList<>()
            );
        }


        List<GenDisPortraitSection> sections = new ArrayList<>();
        String portraitsQuery = "SELECT title,images FROM portraits " +
                "where disease_id=" + diseaseId;

        try (Cursor cursor = database.rawQuery(portraitsQuery, null)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // images holds comma-separated entries, so "x,y" gives [x, y]. NULL or an empty
                // string gives an empty list; splitting an empty string would instead give a list
                // with one empty entry.
                String imagesString = cursor.getString(1);
                List<String> images;
                if (imagesString != null && !imagesString.isEmpty()) {
                    images = Arrays.asList(imagesString.split(","));
                } else {
                    images = new ArrayList<>();
                }
                sections.add(new GenDisPortraitSection(cursor.getString(0), images));
                cursor.moveToNext();
            }
        }

        // Keeps the header fields and swaps in the collected sections.
        return disPortraits.copy(
                disPortraits.getTitle(),
                disPortraits.getUrlText(),
                disPortraits.getUrl(),
                disPortraits.getFooter(),
                sections
        );
    }

    /**
     * Ranks diseases against the symptoms currently marked. Because of the inner joins and the
     * checked filter, only diseases sharing at least one marked symptom appear; with nothing
     * marked the result is empty.
     */
    public List<GenDiseaseItem> getDiagnosticItems() {
        ensureOpen();

        // For each disease, check_count is its number of marked symptoms and total_count is all
        // its symptoms, taken from the grouped helper subquery. percent_local is check_count times
        // 100 divided by total_count, and percent_total is check_count times 100 divided by all
        // marked symptoms, both in integer division. A disease with 10 symptoms, 3 of them marked,
        // while 6 are marked overall, gets percent_local 30 and percent_total 50. Rows sort by
        // diagnostics descending, then percent_total, then percent_local.
        List<GenDiseaseItem> items = new ArrayList<>();

        // language=SQL
        String query = "select dis.*, count() as check_count, helper.total_count, \n" +
                "count() * 100 / helper.total_count as percent_local, \n" +
                "count() * 100 / ( \n" +
                "\tselect count(*) \n" +
                "\tfrom simptoms \n" +
                "\twhere checked = 1 \n" +
                ") as percent_total \n" +
                "from diseases dis inner join diseases_simptoms ds on dis.id = ds.diseases_id \n" +
                "inner join simptoms sym on ds.simptoms_id = sym.id \n" +
                "inner join ( \n" +
                "\tselect *, count() as total_count \n" +
                "\tfrom diseases_simptoms \n" +
                "\tgroup by diseases_id \n" +
                ") helper on helper.diseases_id = ds.diseases_id \n" +
                "where sym.checked = 1 \n" +
                "group by ds.diseases_id \n" +
                "order by dis.diagnostics desc, percent_total desc, percent_local desc";
        // Logs the full SQL under the query tag.
        Logger.t("query").d(query);

        try (Cursor cursor = database.rawQuery(query, null)) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // DiseaseMapper reads by position, and dis.* comes first in the select, so
                // positions follow the diseases table layout. The computed columns are then read
                // by name.
                GenDiseaseItem item = DiseaseMapper.getInstance().map(cursor);
                item.checkedCount = cursor.getInt(cursor.getColumnIndex("check_count"));
                item.totalCount = cursor.getInt(cursor.getColumnIndex("total_count"));
                item.checkedPercentLocal = cursor.getInt(cursor.getColumnIndex("percent_local"));
                item.checkedPercentTotal = cursor.getInt(cursor.getColumnIndex("percent_total"));
                items.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each item's full symptom list, marked or not, is loaded after the cursor is closed, with
        // one extra query per disease.
        for (GenDiseaseItem item : items) {
            item.symptoms = getDiseaseSymptoms(item.id);
        }

        return items;
    }

    /**
     * Passes columns 0 and 1 to FenneTraRegion; with SELECT *, these come from regions because it
     * is listed first in the join.
     */
    public List<FenneTraRegion> getRegions(int diseaseId) {
        ensureOpen();

        String query = "SELECT * FROM regions r inner join region_disease rd " +
                "on r.id = rd.region_id " +
                "where rd.disease_id =" + diseaseId;

        try (Cursor cursor = database.rawQuery(query, null)) {
            cursor.moveToFirst();
            List<FenneTraRegion> regions = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                regions.add(new FenneTraRegion(
                        cursor.getInt(0),
                        cursor.getString(1)
                ));
                cursor.moveToNext();
            }
            return regions;
        }
    }

    /**
     * Returns all symptoms sorted by title, whether marked or not.
     */
    public List<GenDisSymptom> getAllSymptoms() {
        return query(SymptomMapper.getInstance(), null, SymptomMapper.SYMPTOM_TITLE);
    }

    /**
     * Returns the symptoms of one category sorted by title; an unknown id gives an empty list.
     */
    public List<GenDisSymptom> getSymptomsByCategory(int categoryId) {
        String sql = SymptomMapper.SYMPTOM_CATEGORY_ID + " = " + categoryId;
        return query(SymptomMapper.getInstance(), sql, SymptomMapper.SYMPTOM_TITLE);
    }

    /**
     * Selects sym.* and maps it with SymptomMapper, which reads by position. This relies on the
     * simptoms columns being id, title, category_id and checked in that order, like the mapper's
     * column list. Mapping errors are printed and the rows read so far are returned.
     */
    public List<GenDisSymptom> getDiseaseSymptoms(int diseaseId) {
        ensureOpen();

        List<GenDisSymptom> items = new ArrayList<>();
        String query = "select sym.* \n" +
                "from simptoms sym inner join diseases_simptoms ds on ds.simptoms_id = sym.id \n" +
                "where ds.diseases_id = " + diseaseId;

        Cursor cursor = database.rawQuery(query, null);

        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                items.add(SymptomMapper.getInstance().map(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return items;
    }

    /**
     * Loads the whole list of marked symptoms only to test whether it is empty.
     */
    public boolean hasCheckedSymptoms() {
        return !getCheckedSymptoms().isEmpty();
    }

    /**
     * Opens through the helper when there is no handle or it was closed, so callers need not
     * manage the connection. A writable handle is taken because clearCheckedSymptoms and
     * setSymptomChecked update rows. Returns this so calls can be chained.
     */
    public FenneTraDatabase ensureOpen() {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return this;
    }

    /**
     * Stores true as 1 and false as 0, and SymptomMapper reads back only 1 as checked. An id that
     * matches no row changes nothing.
     */
    public void setSymptomChecked(int symptomId, boolean checked) {
        ensureOpen();

        int checkedInt = checked ? 1 : 0;

        database.execSQL("update " +
                SymptomMapper.getInstance().getTableName() + " set " + SymptomMapper.SYMPTOM_CHECKED + " = " + checkedInt
                + " where " + SymptomMapper.SYMPTOM_ID + " = " + symptomId);
    }

    /**
     * Maps categories rows by position in the order of columns: id, then title.
     */
    private static class CategoryMapper implements RowMapper<GenDisCategory> {

        final static String CATEGORY_ID = "id";
        final static String CATEGORY_TITLE = "title";

        private static volatile CategoryMapper instance;
        private final String[] columns;

        CategoryMapper() {
            columns = new String[]{CATEGORY_ID, CATEGORY_TITLE};
        }

        public static CategoryMapper getInstance() {
            if (instance == null) {
                synchronized (CategoryMapper.class) {
                    if (instance == null) {
                        instance = new CategoryMapper();
                    }
                }
            }
            return instance;
        }

        @Override
        public String getTableName() {
            return "categories";
        }

        @Override
        public String[] getColumns() {
            return columns;
        }

        @Override
        public GenDisCategory map(Cursor cursor) {
            // Symptoms are left null here; getCategories and getCategory fill them in through
            // copy.
            return new GenDisCategory(
                    cursor.getInt(0),
                    cursor.getString(1),
                    null
            );
        }
    }

    /**
     * Maps simptoms rows by position in the order id, title, category_id, checked. It serves both
     * the generic query and the sym.* rows of getDiseaseSymptoms.
     */
    private static class SymptomMapper implements RowMapper<GenDisSymptom> {

        final static String SYMPTOM_ID = "id";
        final static String SYMPTOM_TITLE = "title";
        final static String SYMPTOM_CATEGORY_ID = "category_id";
        final static String SYMPTOM_CHECKED = "checked";

        private static volatile SymptomMapper instance;
        private final String[] columns;

        SymptomMapper() {
            columns = new String[]{SYMPTOM_ID, SYMPTOM_TITLE, SYMPTOM_CATEGORY_ID, SYMPTOM_CHECKED};
        }

        public static SymptomMapper getInstance() {
            if (instance == null) {
                synchronized (SymptomMapper.class) {
                    if (instance == null) {
                        instance = new SymptomMapper();
                    }
                }
            }
            return instance;
        }

        @Override
        public String getTableName() {
            return "simptoms";
        }

        @Override
        public String[] getColumns() {
            return columns;
        }

        @Override
        public GenDisSymptom map(Cursor cursor) {
            // Only a checked value of exactly 1 maps to true; 0 and any other number map to false.
            return new GenDisSymptom(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getInt(2),
                    cursor.getInt(3) == 1
            );
        }
    }

    /**
     * Maps diseases rows for getDiagnosticItems; its column constants also name the columns read
     * by getDiseaseDescription and getDiseaseTitle.
     */
    private static class DiseaseMapper implements RowMapper<GenDiseaseItem> {

        final static String DISEASE_ID = "id";
        final static String DISEASE_TITLE = "title";
        final static String DISEASE_IMAGES = "images";
        final static String DISEASE_PREFIX = "analytics_prefix";
        final static String DISEASE_DIAGNOSTICS = "diagnostics";
        final static String DISEASE_DESCRIPTION = "description";
        final static String DISEASE_ADDITIONAL_INFO = "additional_info";
        final static String DISEASE_HAS_PORTRAITS = "has_portraits";

        private static volatile DiseaseMapper instance;

        private final String[] columns;

        DiseaseMapper() {
            columns = new String[]{
                    DISEASE_ID,
                    DISEASE_TITLE,
                    DISEASE_IMAGES,
                    DISEASE_PREFIX,
                    DISEASE_DIAGNOSTICS,
                    DISEASE_HAS_PORTRAITS
            };
        }

        public static DiseaseMapper getInstance() {
            if (instance == null) {
                synchronized (DiseaseMapper.class) {
                    if (instance == null) {
                        instance = new DiseaseMapper();
                    }
                }
            }
            return instance;
        }

        @Override
        public String getTableName() {
            return "diseases";
        }

        @Override
        public String[] getColumns() {
            return columns;
        }

        @Override
        public GenDiseaseItem map(Cursor cursor) {
            // Reads positions 0, 1, 2, 5, 6 and 7 of the row; in getDiagnosticItems these are the
            // leading columns of dis.*.
            GenDiseaseItem item = new GenDiseaseItem();
            item.id = cursor.getInt(0);
            item.title = cursor.getString(1);
            String imagesString = cursor.getString(2);
            // A blank images value gives an empty array; otherwise it is split on commas, so "a,b"
            // gives two entries. The value must not be NULL, because isBlank is called on it.
            item.images = imagesString.isBlank() ? new String[0] : imagesString.split(",");
            item.prefix = cursor.getString(5);
            item.diagnosticsType = DiagnosticsType.fromString(cursor.getString(6));
            // Any nonzero value counts as having portraits.
            item.hasPortraits = cursor.getInt(7) != 0;
            return item;
        }
    }
}
