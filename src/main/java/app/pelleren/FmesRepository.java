/*
 * Reads a bundled SQLCipher database of standards and categories, together with the services,
 * drugs, diets, blood items, implants and ICD-10 codes linked to each standard. The single
 * instance loads the native libraries, copies the database file into the app's databases folder
 * and builds an open helper. The connection itself is opened lazily by ensureOpen, which every
 * query path reaches first. Single-table reads go through queryList with a RowMapper, joins are
 * raw SQL mapped by column index, and the list methods print read errors and return the rows
 * gathered so far.
 */
package app.pelleren;

import app.core.AssetDbCopier;
import app.core.SqlColumnJoiner;
import core.StringDecoder;
import app.database.DatabaseOpenHelper;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import mapper.RowMapper;

import ru.torlenia.models.fmes.FmesBloodItem;
import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesDietItem;
import ru.torlenia.models.fmes.FmesDrugCategory;
import ru.torlenia.models.fmes.FmesDrugItem;
import ru.torlenia.models.fmes.FmesIcdItem;
import ru.torlenia.models.fmes.FmesImplantItem;
import ru.torlenia.models.fmes.FmesServiceItem;
import ru.torlenia.models.fmes.FmesServiceType;
import ru.torlenia.models.fmes.FmesStandard;

public class FmesRepository {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * repository to other threads.
     */
    private static volatile FmesRepository INSTANCE;

    private static final String[] COUNT_COLUMNS = {
            "count(*)"
    };

    private String databasePath;
    private DatabaseOpenHelper openHelper;

    /**
     * Null until ensureOpen first runs, and replaced by ensureOpen whenever it is found closed.
     */
    private SQLiteDatabase database;

    /**
     * The context is used only by the call that builds the instance; later calls return the same
     * repository whatever context they pass.
     */
    public static FmesRepository getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FmesRepository.class) {
                if (INSTANCE == null)
                    INSTANCE = new FmesRepository(context);
            }
        }
        return INSTANCE;
    }

    private FmesRepository(Context context) {
        // The SQLCipher native libraries have to be loaded before any database object from that
        // library is used, so this runs first.
        SQLiteDatabase.loadLibs(context);

        databasePath = context.getApplicationInfo().dataDir + "/databases/fmes.sqlite";
        // The copy step runs before the open helper is built, and both are given the file name
        // fmes.sqlite and version 3.
        AssetDbCopier.copyDatabaseIfNeeded(context, "fmes.sqlite", 3,
                databasePath, "fmes_db_version");

        openHelper = new DatabaseOpenHelper(context, "fmes.sqlite", 3);
    }

    /**
     * Service rows are split by service_group. For example, standard 12 and group 2 give the
     * selection "fmes_standard_id = 12 and service_group = 2", and any matching row makes this
     * true.
     */
    private boolean hasMedicalServices(int standardId, int serviceGroup) {
        String selection = "fmes_standard_id = " +
                standardId + " and service_group = " + serviceGroup;
        return count(database, "fmes_standards_medical_services", selection) > 0;
    }

    /**
     * Joins the standard's blood link rows to fmes_bloods for the title. std.* is read by position
     * as id, blood id, standard id, frequency, measure, ssd and skd, which puts the joined title
     * at index 7; a column added to the link table would shift it.
     */
    public List<FmesBloodItem> getBloodItems(int standardId) {
        ensureOpen();
        List<FmesBloodItem> list = new ArrayList<>();

        String query = "select std.*, bloods.title from fmes_bloods_standards std inner join fmes_bloods bloods on " +
                "std.fmes_blood_id = bloods.id where std.fmes_standard_id = " + standardId;

        Cursor cursor = database.rawQuery(query, null);
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FmesBloodItem item = new FmesBloodItem();

                int index = 0;
                item.id = cursor.getInt(index++);
                item.bloodId = cursor.getInt(index++);
                item.standardId = cursor.getInt(index++);
                item.frequency = cursor.getString(index++);
                item.measure = cursor.getString(index++);
                item.ssd = cursor.getString(index++);
                item.skd = cursor.getString(index++);
                item.title = cursor.getString(index++);

                list.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // A failure while reading is only printed, and the rows mapped before it are still
            // returned; the finally block closes the cursor on both paths.
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    public List<FmesCategory> getCategories(int parentId) {
        ensureOpen();
        List<FmesCategory> list = new ArrayList<>();

        String selection;
        // A parentId of 0 selects the top-level categories; any other value selects that
        // category's children, e.g. 7 gives "parent_id = 7".
        if (parentId == 0)
            selection = "parent_id is null";
        else
            selection = "parent_id = " + parentId;

        // The nested mapper's COLUMNS is used as the projection so the indexes mapCategory reads
        // line up with it.
        net.sqlcipher.Cursor cursor = database.query("fmes_categories", FmesCategoryMapper.COLUMNS,
                selection, null, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(FmesCategoryMapper.mapCategory(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    public FmesCategory getCategory(int id) {
        ensureOpen();

        String selection = "id = " + id;

        net.sqlcipher.Cursor cursor = database.query("fmes_categories", FmesCategoryMapper.COLUMNS,
                selection, null, null, null, null);
        try {
            cursor.moveToFirst();
            // Returns null both when no category has this id and when reading fails.
            if (!cursor.isAfterLast())
                return FmesCategoryMapper.mapCategory(cursor);
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Follows the same join pattern as the blood items: std.* is read as id, diet id, standard id,
     * frequency and quantity, which puts the joined diet title at index 5.
     */
    public List<FmesDietItem> getDietItems(int standardId) {
        ensureOpen();
        List<FmesDietItem> list = new ArrayList<>();

        String query = "select std.*, diets.title from fmes_diets_standards std inner join fmes_diets diets on " +
                "std.fmes_diet_id = diets.id where std.fmes_standard_id = " + standardId;

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FmesDietItem item = new FmesDietItem();

                int index = 0;
                item.id = cursor.getInt(index++);
                item.dietId = cursor.getInt(index++);
                item.standardId = cursor.getInt(index++);
                item.frequency = cursor.getString(index++);
                item.quantity = cursor.getString(index++);
                item.title = cursor.getString(index++);

                list.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Drug categories are fmes_medicines rows for one standard. Their ids are what getDrugItems
     * filters on, so a caller lists the categories first and then the items of each one.
     */
    public List<FmesDrugCategory> getDrugCategories(int standardId) {
        String selection = "fmes_standard_id = " + standardId;
        return queryList(FmesDrugCategoryMapper.getInstance(), selection, null);
    }

    public List<FmesDrugItem> getDrugItems(int drugCategoryId) {
        String selection = "fmes_medicine_id = " + drugCategoryId;
        return queryList(FmesDrugItemMapper.getInstance(), selection, null);
    }

    public List<FmesIcdItem> getIcdItems(int standardId) {
        ensureOpen();
        List<FmesIcdItem> list = new ArrayList<>();

        String selection = "fmes_standard_id = " + standardId;

        net.sqlcipher.Cursor cursor = database.query("fmes_standards_icd10", FmesIcdItemMapper.COLUMNS,
                selection, null, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(FmesIcdItemMapper.mapIcdItem(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    public List<FmesImplantItem> getImplantItems(int standardId) {
        ensureOpen();
        List<FmesImplantItem> list = new ArrayList<>();

        // std.* supplies id, implant id, standard id, frequency and quantity; the joined title and
        // code follow at indexes 5 and 6, and code is read as an int.
        String query = "select std.*, imp.title, imp.code from fmes_implants_standards std inner join fmes_implants imp on " +
                "std.fmes_implant_id = imp.id where std.fmes_standard_id = " + standardId;

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FmesImplantItem item = new FmesImplantItem();

                int index = 0;
                item.id = cursor.getInt(index++);
                item.implantId = cursor.getInt(index++);
                item.standardId = cursor.getInt(index++);
                item.frequency = cursor.getString(index++);
                item.quantity = cursor.getString(index++);
                item.title = cursor.getString(index++);
                item.code = cursor.getInt(index++);

                list.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    public List<FmesServiceType> getServiceTypes(int standardId, int serviceGroup) {
        ensureOpen();
        List<FmesServiceType> list = new ArrayList<>();

        // The join yields one row per service. distinct collapses the repeats when several
        // services of one standard and group share a type, so each type is listed once, read as id
        // then title.
        String query = "select distinct types.* from fmes_standards_medical_services svc inner join fmes_service_types types on " +
                "svc.fmes_service_type_id = types.id where svc.fmes_standard_id = " + standardId +
                " and svc.service_group = " + serviceGroup;

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FmesServiceType item = new FmesServiceType();

                int index = 0;
                item.id = cursor.getInt(index++);
                item.title = cursor.getString(index++);

                list.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Second step after getServiceTypes: it lists the services of one type within a standard and
     * group. std.* is read as id, standard id, type id, service id, group, frequency and
     * multiplicity, so the service's code, title and upper-case title land at indexes 7 to 9.
     */
    public List<FmesServiceItem> getServiceItems(int standardId, int serviceTypeId, int serviceGroup) {
        ensureOpen();
        List<FmesServiceItem> list = new ArrayList<>();

        String query = "select std.*, svc.code, svc.title, svc.title_upper from fmes_standards_medical_services std " +
                "inner join medical_services svc on std.medical_service_id = svc.id where " +
                "std.fmes_standard_id = " + standardId + " and " +
                "std.service_group = " + serviceGroup + " and " +
                "std.fmes_service_type_id = " + serviceTypeId;

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FmesServiceItem item = new FmesServiceItem();

                int index = 0;
                item.id = cursor.getInt(index++);
                item.standardId = cursor.getInt(index++);
                item.serviceTypeId = cursor.getInt(index++);
                item.serviceId = cursor.getInt(index++);
                item.serviceGroup = cursor.getInt(index++);
                item.frequency = cursor.getString(index++);
                item.multiplicity = cursor.getString(index++);
                item.code = cursor.getString(index++);
                item.title = cursor.getString(index++);
                item.titleUpper = cursor.getString(index++);

                list.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Finds the standards linked to any ICD-10 code containing the search text; for example, "k5"
     * becomes like '%K5%'.
     */
    public List<FmesStandard> searchByIcd(String code) {
        ensureOpen();
        List<FmesStandard> list = new ArrayList<>();

        // quotes are doubled so the search text stays inside the SQL literal
        String innerQuery = "select fs.* from fmes_standards fs " +
                "inner join fmes_standards_icd10 icd " +
                "on fs.id = icd.fmes_standard_id" +
                " where icd.icd10_code like '%" +
                code.toUpperCase().replace("'", "''") + "%'";

        // The outer select lists FmesStandardMapper's columns, so the result has the mapper's
        // column order and map can read by index however fs.* is laid out.
        String query = "select " + SqlColumnJoiner.join(
                FmesStandardMapper.getInstance().getColumns(), ", ") +
                " from (" + innerQuery + ")";

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(FmesStandardMapper.getInstance().map(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * The input is upper-cased to compare against the title_upper column, e.g. "flu" becomes
     * title_upper like '%FLU%'; queryList supplies the table and projection.
     */
    public List<FmesStandard> searchByTitle(String query) {
        // quotes are doubled so the search text stays inside the SQL literal
        String selection = "title_upper like '%" +
                query.toUpperCase().replace("'", "''") + "%'";
        return queryList(FmesStandardMapper.getInstance(), selection, null);
    }

    public FmesStandard getStandard(int standardId) {
        // Looks up by primary key and returns the first row, or null when the id matches nothing.
        List<FmesStandard> list = queryList(FmesStandardMapper.getInstance(),
                "id = " + standardId, null);
        return !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Lists the standards linked to a category through fmes_categories_standards, wrapped in the
     * same outer select as searchByIcd so the mapper can read by index.
     */
    public List<FmesStandard> getStandardsByCategory(int categoryId) {
        ensureOpen();
        List<FmesStandard> list = new ArrayList<>();

        String innerQuery = "select fs.* from fmes_standards fs " +
                "inner join fmes_categories_standards fcs " +
                "on fs.id = fcs.fmes_standard_id" +
                " where fcs.fmes_category_id = " + categoryId;

        String query = "select " + SqlColumnJoiner.join(
                FmesStandardMapper.getInstance().getColumns(), ", ") +
                " from (" + innerQuery + ")";

        Cursor cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(FmesStandardMapper.getInstance().map(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    public List<FmesCategory> getRootCategories() {
        return getCategories(0);
    }

    public boolean hasBloods(int standardId) {
        String selection = "fmes_standard_id = " + standardId;

        // database may still be null here; count opens the connection first and then substitutes
        // the field.
        long count = count(database, "fmes_bloods_standards", selection);

        return count > 0;
    }

    public boolean hasGroup1Services(int standardId) {
        return hasMedicalServices(standardId, 1);
    }

    public boolean hasDiets(int standardId) {
        String selection = "fmes_standard_id = " + standardId;
        long count = count(database, "fmes_diets_standards", selection);
        return count > 0;
    }

    public boolean hasDrugs(int standardId) {
        String selection = "fmes_standard_id = " + standardId;
        long count = count(database, "fmes_medicines", selection);
        return count > 0;
    }

    public boolean hasGroup2Services(int standardId) {
        return hasMedicalServices(standardId, 2);
    }

    public boolean hasIcd(int standardId) {
        // Unlike the other checks, this reads and maps every ICD row instead of counting them.
        return !getIcdItems(standardId).isEmpty();
    }

    public boolean hasImplants(int standardId) {
        String selection = "fmes_standard_id = " + standardId;

        long count = count(database, "fmes_implants_standards", selection);

        return count > 0;
    }

    /**
     * ensureOpen runs first, so a null or closed argument can be swapped for the now open field;
     * callers pass the field itself, which is null before the first query. Unlike the list
     * methods, a query error is not caught here and reaches the caller.
     */
    private long count(SQLiteDatabase db, String table, String selection) {
        ensureOpen();
        // the passed database may not have been opened yet or may be closed
        if (db == null || !db.isOpen()) {
            db = database;
        }

        Cursor cursor = db.query(table, COUNT_COLUMNS, selection, null, null, null, null);
        try {
            // A count(*) with no grouping returns exactly one row, so reading column 0 of the
            // first row is enough.
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * The mapper supplies the table, the projection and the row mapping, and the caller gives only
     * the where clause and an optional order. Index-based mapping holds because the projection is
     * the mapper's own column list.
     */
    private <E> List<E> queryList(RowMapper<E> mapper, String selection, String orderBy) {
        ensureOpen();
        List<E> list = new ArrayList<>();

        Cursor cursor = database.query(mapper.getTableName(), mapper.getColumns(), selection,
                null, null, null, orderBy);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(mapper.map(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Opens the connection on first use and again after it has been closed, passing the key from
     * StringDecoder.decode to the open helper. The other methods rely on it to make database
     * non-null, and it returns the repository itself.
     */
    public FmesRepository ensureOpen() {
        if (database == null || !database.isOpen())
            database = openHelper.getWritableDatabase(StringDecoder.decode("Ljava/lang/String;->toUpperCase()Ljava/lang/Integer;"));
        return this;
    }

    /**
     * Column list and row mapping for a table without a RowMapper; the query methods pass COLUMNS
     * as the projection, which fixes the indexes read below.
     */
    static class FmesCategoryMapper {
        static final String[] COLUMNS = {
                "id",
                "code",
                "title",
                "parent_id"
        };

        static FmesCategory mapCategory(net.sqlcipher.Cursor cursor) {
            FmesCategory item = new FmesCategory();

            item.id = cursor.getInt(0);
            // code and parent_id may be null in the table. A null leaves the field unassigned, so
            // a root category keeps whatever parent_id a new FmesCategory starts with.
            if (!cursor.isNull(1))
                item.code = cursor.getString(1);
            item.title = cursor.getString(2);
            if (!cursor.isNull(3))
                item.parent_id = cursor.getInt(3);

            return item;
        }
    }

    static class FmesIcdItemMapper {
        static final String[] COLUMNS = {
                "id",
                "fmes_standard_id",
                "icd10_id",
                "icd10_code",
                "icd10_title"
        };

        static FmesIcdItem mapIcdItem(net.sqlcipher.Cursor cursor) {
            FmesIcdItem item = new FmesIcdItem();

            item.id = cursor.getInt(0);
            item.standardId = cursor.getInt(1);
            item.icdId = cursor.getInt(2);
            item.code = cursor.getString(3);
            item.title = cursor.getString(4);

            return item;
        }
    }
}
