/*
 * Reads SMP reference data from an encrypted SQLCipher database: categories, diagnoses with their
 * algorithms and tactics, appendices, calculator links and station codes. Each query method opens
 * the database first, directly or through queryStationCodes or loadDiagnoses. Single-table reads
 * go through queryList with a TableMapper, while joins use raw SQL, reuse a mapper's fromCursor
 * and then read the extra joined columns by index. Single-row getters take the first list element,
 * and diagnosis trees come from recursive loading followed by attachNestedDiagnoses.
 */
package smp.db;

import app.core.AssetDbCopier;
import app.core.AppUtils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;

import ru.torlenia.models.smp.SmpAlgorithm;
import ru.torlenia.models.smp.SmpAppendix;
import ru.torlenia.models.smp.SmpCategory;
import ru.torlenia.models.smp.SmpDiagnos;
import ru.torlenia.models.smp.SmpStationCodeItem;

public class SmpRepository {
    private static volatile SmpRepository sInstance;
    /**
     * Connection and helper are static, so they are shared process-wide and outlive any single
     * call.
     */
    private static SQLiteDatabase sDatabase;
    private static DatabaseOpenHelper sDatabaseOpenHelper;
    private static String sDbPath;

    private final Context mContext;

    private SmpRepository(Context context) {
        mContext = context;
        net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
    }

    /**
     * The context from the first call is kept for the life of the process; contexts passed later
     * are ignored.
     */
    public static SmpRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SmpRepository.class) {
                if (sInstance == null) {
                    sInstance = new SmpRepository(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns this for chaining. The copy and helper setup run only while the helper is null, so
     * once; the connection check below runs on every call and reopens after close(). The same
     * version 20 goes to both the copier and the helper.
     */
    public SmpRepository openDatabase() {
        if (sDatabaseOpenHelper == null) {
            String dataDir = mContext.getApplicationInfo().dataDir;
            sDbPath = dataDir + "/databases/smp.sqlite";
            AssetDbCopier.copyDatabaseIfNeeded(mContext, "smp.sqlite", 20, sDbPath, "smp_db_version");
            sDatabaseOpenHelper = new DatabaseOpenHelper(mContext, "smp.sqlite", 20);
        }

        if (sDatabase == null || !sDatabase.isOpen()) {
            // Opens with a key computed by AppUtils.md5Twice; the connection is then reused by
            // every query until closed.
            sDatabase = sDatabaseOpenHelper.getWritableDatabase(
                    AppUtils.md5Twice("Ljava/lang/String;->toUpperCase()Ljava/lang/String;"));
        }
        return this;
    }

    /**
     * Closing the helper closes the connection it opened, so the next openDatabase sees !isOpen()
     * and reopens. It needs a prior openDatabase call, since the helper is created there.
     */
    public void close() {
        sDatabaseOpenHelper.close();
    }

    /**
     * Selects the mapper's columns from its table and maps every row with fromCursor. E is
     * unchecked, so the caller's expected type must be what the mapper builds. No rows give an
     * empty list, because moveToFirst leaves isAfterLast true; a mapping exception is printed and
     * the rows read so far are returned. The cursor is closed in every case.
     */
    private <E> List<E> queryList(TableMapper tableMapper, String where, String orderBy) {
        List<E> list = new ArrayList<>();
        Cursor c = sDatabase.query(
                tableMapper.getTableName(),
                tableMapper.getColumns(),
                where,
                null, null, null, orderBy);
        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add((E) tableMapper.fromCursor(c));
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    public SmpAlgorithm getAlgorithm(int diagnosId) {
        openDatabase();
        String where = "smp_diagnosis_id = " + diagnosId;
        // With no algorithm for this diagnosis, get(0) throws IndexOutOfBoundsException; with
        // several, the first is returned.
        return (SmpAlgorithm) queryList(SmpAlgorithmTable.getInstance(), where, null).get(0);
    }

    public List<SmpAppendix> getAppendices() {
        openDatabase();
        return queryList(SmpAppendixTable.getInstance(), null, null);
    }

    public List<SmpAppendix> getAppendicesForAlgorithm(int algorithmId) {
        openDatabase();
        // app.* is mapped by position through SmpAppendixTable, and an appendix linked twice to
        // one algorithm appears twice.
        String sqlQuery = "select app.*  "
                + "from smp_algorithms_appendices aa "
                + "inner join smp_appendices app on aa.smp_appendix_id = app.id "
                + " where aa.smp_algorithm_id = " + algorithmId;
        List<SmpAppendix> list = new ArrayList<>();
        Cursor c = sDatabase.rawQuery(sqlQuery, null);

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(SmpAppendixTable.getInstance().fromCursor(c));
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    public SmpAppendix getAppendix(int id) {
        openDatabase();
        String where = "id = " + id;
        return (SmpAppendix) queryList(SmpAppendixTable.getInstance(), where, null).get(0);
    }

    public List<Integer> getCalculatorIds(int appendixId) {
        openDatabase();
        String query = "select calculator_id "
                + " from smp_appendices_calculators "
                + " where appendix_id = " + appendixId;

        List<Integer> list = new ArrayList<>();
        Cursor c = sDatabase.rawQuery(query, null);

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getInt(0));
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    public List<SmpCategory> getCategories(int parentId) {
        openDatabase();
        // 0 stands for the top level: 0 gives "parent_id is null", 5 gives "parent_id = 5";
        // results are sorted by title.
        String where = parentId == 0 ?
                "parent_id is null" : "parent_id = " + parentId;
        return queryList(SmpCategoryTable.getInstance(), where, "title");
    }

    public SmpCategory getCategory(int id) {
        openDatabase();
        String where = "id = " + id;
        return (SmpCategory) queryList(SmpCategoryTable.getInstance(), where, null).get(0);
    }

    public SmpDiagnos getDiagnos(int id) {
        openDatabase();
        // Inner joins drop a diagnosis that has no algorithm or whose algorithm has no tactic row,
        // and list.get(0) then throws IndexOutOfBoundsException.
        String query = "select d.*, a.text, t.text "
                + " from smp_diagnoses d"
                + " inner join smp_algorithms a on d.id = a.smp_diagnosis_id "
                + " inner join smp_tactics t on a.smp_tactic_id = t.id "
                + " where d.id = " + id;
        List<SmpDiagnos> list = new ArrayList<>();
        Cursor c = sDatabase.rawQuery(query, null);

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                SmpDiagnos d = SmpDiagnosTable.getInstance().fromCursor(c);
                // Positions 7 and 8 are a.text and t.text, appended after the seven columns that
                // d.* yields here.
                d.algorithm = c.getString(7);
                d.tactic = c.getString(8);
                list.add(d);
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }

        return list.get(0);
    }

    public List<SmpDiagnos> getDiagnosesByCategory(int categoryId) {
        openDatabase();
        String where = "smp_category_id = " + categoryId;
        return queryList(SmpDiagnosTable.getInstance(), where, "title");
    }

    public List<SmpDiagnos> searchDiagnoses(String searchString) {
        openDatabase();
        // Upper-casing matches the stored title_upper values, doubling quotes turns a'b into a''b
        // inside the literal, and only top-level diagnoses are searched.
        searchString = searchString.toUpperCase();
        String where = "d.title_upper like '%" + searchString.replace("'", "''") + "%'"
                + " and d.parent_id is null";
        String query = "select d.*, c.title "
                + " from smp_diagnoses d"
                + " inner join smp_categories c on d.smp_category_id = c.id "
                + " where " + where;
        List<SmpDiagnos> list = new ArrayList<>();
        Cursor c = sDatabase.rawQuery(query, null);

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                SmpDiagnos d = SmpDiagnosTable.getInstance().fromCursor(c);
                // Position 7 is c.title, the first column after d.*, stored on the category whose
                // id fromCursor just set.
                d.category.title = c.getString(7);
                list.add(d);
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    public List<SmpDiagnos> searchDiagnosesByIcd(String icdCode) {
        openDatabase();
        // The correlated subquery gives a null category_title instead of dropping the row when no
        // category matches. The ICD filter is a substring match, so "I21" also matches "I21.4",
        // and a diagnosis appears once per matching link row.
        String query = "select d.*, (select c.title from smp_categories c where c.id=d.smp_category_id ) as category_title \n" +
                "from smp_diagnoses d \n" +
                "inner join icd10_smp_diagnoses id \n" +
                "on d.id=id.smp_diagnosis_id and id.icd10_codes like'%" + icdCode.replace("'", "''") + "%'";
        List<SmpDiagnos> list = new ArrayList<>();
        Cursor c = sDatabase.rawQuery(query, null);

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                SmpDiagnos d = SmpDiagnosTable.getInstance().fromCursor(c);
                d.category.title = c.getString(7);
                list.add(d);
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * queryStationCodes reads positions 0 to 6 of this array by index, so the order must stay
     * fixed.
     */
    private static final class StationCodeColumns {
        private static final String[] columns = new String[] {
                "id",
                "parent_id",
                "smp_code",
                "code",
                "title",
                "description",
                "common",
                "title_upper",
        };
    }

    /**
     * Shared reader for every station-code lookup; it opens the database itself, and a read error
     * is printed and the partial list returned.
     */
    private List<SmpStationCodeItem> queryStationCodes(String where, String orderBy) {
        openDatabase();
        List<SmpStationCodeItem> list = new ArrayList<>();
        Cursor c = sDatabase.query(
                "smp_terms",
                StationCodeColumns.columns,
                where, null, null, null, orderBy);
        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                SmpStationCodeItem item = new SmpStationCodeItem();
                item.id = c.getInt(0);
                item.parentId = c.getInt(1);
                item.stationCode = c.getString(2);
                item.icdCode = c.getString(3);
                item.title = c.getString(4);
                item.description = c.getString(5);
                item.isCommon = c.getInt(6) == 1;
                // Common entries get a star on the ICD code, e.g. J45 becomes J45*; the searches
                // sort these first, as "common desc" puts 1 before 0.
                if (item.isCommon) {
                    item.icdCode += "*";
                }
                list.add(item);
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    public SmpStationCodeItem getStationCode(int id) {
        String where = "id = " + id;
        // get(0) throws IndexOutOfBoundsException when no term has this id.
        return queryStationCodes(where, null).get(0);
    }

    public List<SmpStationCodeItem> getStationCodes(int parentId) {
        String where = "parent_id" + (parentId == 0 ? " is null" : " = " + parentId);
        return queryStationCodes(where, null);
    }

    public List<SmpStationCodeItem> searchStationCodes(String code) {
        // Upper-casing plus collate nocase make the match case-insensitive for ASCII letters;
        // terms without an smp_code are excluded.
        code = code.toUpperCase();
        String where = "code like '%" + code.replace("'", "''") + "%' collate nocase";
        return queryStationCodes(where + " and smp_code is not null", "common desc");
    }

    public List<SmpStationCodeItem> searchStationCodesByTitle(String title) {
        title = title.toUpperCase();
        String where = "title_upper like '%" + title.replace("'", "''") + "%'";
        return queryStationCodes(where + " and smp_code is not null", "common desc");
    }

    public List<SmpStationCodeItem> searchStationCodesByCode(String searchString) {
        // No null check is needed here: LIKE on a null smp_code is never true, so those rows drop
        // out anyway.
        String where = "smp_code like '%" + searchString.replace("'", "''") + "%'";
        return queryStationCodes(where, "common desc");
    }

    public List<SmpDiagnos> getDiagnosesTree(int parentId, boolean isAdditional) {
        List<SmpDiagnos> result = loadDiagnoses(parentId, isAdditional);

        attachNestedDiagnoses(result);

        return result;
    }

    public boolean hasCategoryChildren(int parentId) {
        openDatabase();
        String where = "parent_id = " + parentId;

        // Loads every child row only to test that one exists.
        List<SmpCategory> list = queryList(SmpCategoryTable.getInstance(), where, null);

        return !list.isEmpty();
    }

    public boolean hasStationCodeChildren(int parentId) {
        String where = "parent_id = " + parentId;

        List<SmpStationCodeItem> list = queryStationCodes(where, null);

        return !list.isEmpty();
    }

    /**
     * Recursive: every loaded row runs one more query for its children with the same isAdditional
     * flag while the outer cursor is still open, so a tree of n nodes costs n + 1 queries. Because
     * of the inner joins, a child lacking an algorithm or tactic is left out with its whole
     * subtree.
     */
    private List<SmpDiagnos> loadDiagnoses(int parentId, boolean isAdditional) {
        openDatabase();
        String query = "select d.*, a.text, t.text "
                + " from smp_diagnoses d"
                + " inner join smp_algorithms a on d.id = a.smp_diagnosis_id "
                + " inner join smp_tactics t on a.smp_tactic_id = t.id "
                + " where d.parent_id = " + parentId
                + " and d.is_additional = " + (isAdditional ? 1 : 0);
        List<SmpDiagnos> list = new ArrayList<>();
        Cursor c = sDatabase.rawQuery(query, null);

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                SmpDiagnos d = SmpDiagnosTable.getInstance().fromCursor(c);
                d.algorithm = c.getString(7);
                d.tactic = c.getString(8);
                d.subDiagnoses = loadDiagnoses(d.id, isAdditional);
                list.add(d);
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c.close();
        }

        return list;
    }

    /**
     * Pre-order: A with children B (holding C) and D gives [A, B, C, D].
     */
    private List<SmpDiagnos> flattenDiagnos(SmpDiagnos d) {
        List<SmpDiagnos> list = new ArrayList<>();
        list.add(d);
        if (!d.subDiagnoses.isEmpty()) {
            for (SmpDiagnos sd : d.subDiagnoses) {
                List<SmpDiagnos> flatList = flattenDiagnos(sd);
                list.addAll(flatList);
            }
        }
        return list;
    }

    // Appends all deeper descendants of each child directly to the top-level diagnosis' children.
    private void attachNestedDiagnoses(List<SmpDiagnos> diagnoses) {
        // Only this top-level list is processed; items appended below are not examined again.
        for (int i = 0; i < diagnoses.size(); i++) {
            SmpDiagnos d = diagnoses.get(i);

            if (!d.subDiagnoses.isEmpty()) {
                // Iterates a snapshot, so entries appended below are not visited by this loop.
                for (SmpDiagnos sd : new ArrayList<>(d.subDiagnoses)) {
                    if (!sd.subDiagnoses.isEmpty()) {
                        List<SmpDiagnos> list = new ArrayList<>();
                        for (SmpDiagnos ssd : sd.subDiagnoses) {
                            List<SmpDiagnos> flatList = flattenDiagnos(ssd);
                            list.addAll(flatList);
                        }
                        // Descendants are added, not moved: for T with child A, grandchild A1 and
                        // great-grandchild A2, T.subDiagnoses becomes [A, A1, A2] while A still
                        // holds A1, so those nodes appear twice in the tree.
                        d.subDiagnoses.addAll(list);
                    }
                }
            }
        }
    }
}
