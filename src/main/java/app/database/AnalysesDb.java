/*
 * Reads a catalogue of analyses from a database file copied out of the app's assets and opened
 * with SQLCipher and a passphrase, and turns its rows into model objects for section trees,
 * analysis lists, search results and full analysis details. Every public query first calls open().
 * On first use, open() copies the file if needed and builds the shared helper; after that it keeps
 * one connection open for later calls. getAnalysis reads its aggregate row and, while doing so,
 * calls loadRecommended and loadSlis, and loadSlis calls loadSlisAttributes once per parameter. An
 * SQLException is printed, and the caller then gets an empty or partial list, or null.
 */
package app.database;

import app.core.AppUtils;
import app.core.AssetDbCopier;
import app.core.StringUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.models.analyses.AnalysisSlis;
import ru.torlenia.models.analyses.AnalysisSlisAttribute;

public class AnalysesDb {

    /**
     * Shared by all instances and created once by open(); its being null is what marks the first
     * open, which is also when the asset copy runs.
     */
    private static DatabaseOpenHelper helper;
    private String dbPath;
    /**
     * Context from the first getInstance call; later calls with another context do not replace it.
     */
    private final Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AnalysesDb instance;
    /**
     * Single connection reused by every query; open() replaces it only when it is null or has been
     * closed.
     */
    private SQLiteDatabase database;

    private AnalysesDb(Context context) {
        this.context = context;
        // Loads SQLCipher's native libraries, which must happen before the helper can open the
        // file.
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * The unsynchronized first check keeps later calls lock-free, and the second check inside the
     * lock stops two threads from each constructing an instance.
     */
    public static AnalysesDb getInstance(Context context) {

        if (instance == null)
            synchronized (AnalysesDb.class) {
                if (instance == null) {
                    instance = new AnalysesDb(context);
                }
            }
        return instance;
    }

    /**
     * Lists the analyses linked as recommendations for the given one by joining the link table to
     * analyzes, sorted by Russian name; an id with no links yields an empty list.
     */
    private List<Analysis> loadRecommended(int analyseId) {
        open();

        List<Analysis> completion = new ArrayList<>();

        try {
            String query = "SELECT " +
                    "analyzes.* "
                    + " FROM analyzes , analyzes_recommended_analyzes "
                    + " WHERE analyzes_recommended_analyzes.analyze_id=" + analyseId
                    + " AND analyzes.id=analyzes_recommended_analyzes.recommended_analyze_id"
                    + " ORDER BY analyzes.rus_name ASC ; ";

            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    // Builds the short four-field Analysis used for list rows, passing the foreign
                    // name through StringUtils.trimIfNotEmpty.
                    completion.add(new Analysis(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("rus_name")),
                            StringUtils.trimIfNotEmpty(cursor.getString(cursor.getColumnIndex("foreign_name"))),
                            cursor.getString(cursor.getColumnIndex("alternative_rus_name"))
                    ));

                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return completion;
    }

    /**
     * Loads the parameters linked to an analysis, each with its reference attributes; the link
     * table also carries an attribute id, so one parameter can appear on several link rows, and
     * DISTINCT keeps one row per parameter.
     */
    private List<AnalysisSlis> loadSlis(int analyseId) {
        open();

        List<AnalysisSlis> completion = new ArrayList<>();


        try {

            String query = "SELECT DISTINCT slis_parameters. * "
                    + "FROM slis_parameters, analyzes_slis_parameters"
                    + "\n WHERE slis_parameters.id = analyzes_slis_parameters.slis_parameter_id"
                    + "\n AND analyzes_slis_parameters.analyze_id = " + analyseId;


            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    // Each row runs a nested attribute query on the same connection while this
                    // cursor is still open, so an analysis with three parameters costs four
                    // queries.
                    completion.add(new AnalysisSlis(id,
                            cursor.getString(cursor.getColumnIndex("title")),
                            cursor.getString(cursor.getColumnIndex("print_title")),
                            cursor.getString(cursor.getColumnIndex("secondary_title")),
                            loadSlisAttributes(id, analyseId)
                    ));

                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return completion;
    }


    /**
     * Keeps only attribute rows with at least one numeric bound, so a row with just a quality norm
     * and both bounds NULL is dropped; sorting by units, then sex, then age keeps variants of the
     * same unit together.
     */
    private List<AnalysisSlisAttribute> loadSlisAttributes(int sliId, int analyseId) {
        open();

        List<AnalysisSlisAttribute> completion = new ArrayList<>();


        try {

            String query = "SELECT DISTINCT slis_attributes.*"
                    + " FROM analyzes_slis_parameters "
                    + " JOIN slis_attributes on analyzes_slis_parameters.slis_attribute_id = slis_attributes.id "
                    + " WHERE analyzes_slis_parameters.slis_parameter_id = " + sliId
                    + " AND analyzes_slis_parameters.analyze_id = " + analyseId
                    + " AND NOT(slis_attributes.min_norm IS NULL AND slis_attributes.max_norm IS NULL) "
                    + " ORDER BY slis_attributes.units, slis_attributes.sex, slis_attributes.age";


            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {

                    completion.add(new AnalysisSlisAttribute(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("units")),
                            cursor.getString(cursor.getColumnIndex("sex")),
                            cursor.getString(cursor.getColumnIndex("age")),
                            getNullableFloat(cursor, "min_norm"),
                            getNullableFloat(cursor, "max_norm"),
                            cursor.getString(cursor.getColumnIndex("quality_norm")),
                            cursor.getString(cursor.getColumnIndex("commentary"))
                    ));

                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return completion;
    }

    /**
     * Returns null for SQL NULL instead of a float, so a missing min or max norm stays distinct
     * from a bound of 0.
     */
    private Float getNullableFloat(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (cursor.isNull(index)) {
            return null;
        } else {
            return cursor.getFloat(index);
        }
    }

    /**
     * Synchronized so that concurrent first callers do not both copy the file or build two
     * helpers. On the first call it asks AssetDbCopier to place analyzes.sqlite in the app's
     * databases directory, passing version 1 and the named version key, then creates the helper.
     * On any call with no open connection, it opens one with a passphrase from AppUtils.md5Twice.
     */
    private synchronized AnalysesDb open() throws SQLException {

        if (helper == null) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/" + "analyzes.sqlite";
            AssetDbCopier.copyDatabaseIfNeeded(context, "analyzes.sqlite",
                    1,dbPath, "citilab_analyzes_database_version");

            helper = new DatabaseOpenHelper(context, "analyzes.sqlite",
                    1);
        }

        if (database == null || !database.isOpen())
            database = helper.getWritableDatabase(AppUtils.md5Twice("<analyzes-db-key>"));

        return this;
    }

    /**
     * Returns the analyses of one subsection ordered by Russian name, with the same short fields
     * as the recommendation list; an unknown id gives an empty list.
     */
    public List<Analysis> getAnalysesBySubsection(int subsectionId) {

        open();

        List<Analysis> completion = new ArrayList<>();
        try {

            String query = "SELECT * FROM analyzes WHERE subsection_id = " + subsectionId + " ORDER BY rus_name ASC";
            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    completion.add(new Analysis(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("rus_name")),
                            StringUtils.trimIfNotEmpty(cursor.getString(cursor.getColumnIndex("foreign_name"))),
                            cursor.getString(cursor.getColumnIndex("alternative_rus_name"))
                    ));

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return completion;
    }

    /**
     * Builds the full Analysis for one id, or returns null when no row has that id or the query
     * fails.
     */
    public Analysis getAnalysis(int analyseId) {

        open();

        Analysis analysis = null;

        try {
            // LEFT JOINs keep the analysis even when a lookup row is missing, leaving that field
            // NULL. The two many-to-many joins multiply rows, for example two result formats and
            // three methods give six rows. GROUP BY folds these into one row,
            // GROUP_CONCAT(DISTINCT ...) joins each set of titles with commas without repeats, and
            // HAVING keeps the requested id.
            String query = "SELECT"
                    + " analyzes.id, analyzes.code, analyzes.rus_name, analyzes.foreign_name, analyzes.alternative_rus_name,"
                    + "\n        analyzes.service_type, analyzes.execution_period, analyzes.description, analyzes.cito,"
                    + "\n        analyzes.cito_deadline, analyzes.method_format, analyzes.collection_rules,"
                    + "\n        analyzes.appointments, analyzes.outcome_factors, analyzes.interfering_factors,"
                    + "\n        biomaterials.title as biomaterial,"
                    + "\n        preparations.directive AS preparation,"
                    + "\n        nms_names.code as nms_code,"
                    + "        nms_names.title as nms_name,"
                    + "        deviation_reasons.elevated_values as elevated_deviation_reasons,"
                    + "\n        deviation_reasons.low_values as low_deviation_reasons,"
                    + "\n        sections.title as subsection,"
                    + "\n        GROUP_CONCAT(DISTINCT result_formats.title) as result_formats,"
                    + "\n        GROUP_CONCAT(DISTINCT research_methods.title) as research_methods"

                    + "\n FROM analyzes"
                    + "\n     LEFT JOIN biomaterials on analyzes.biomaterial_id = biomaterials.id"
                    + "\n     LEFT JOIN preparations on analyzes.preparation_id = preparations.id"
                    + "\n     LEFT JOIN nms_names on analyzes.nms_name_id = nms_names.id"
                    + "\n     LEFT JOIN deviation_reasons on analyzes.deviation_reason_id = deviation_reasons.id"
                    + "\n     LEFT JOIN sections on analyzes.subsection_id = sections.id"
                    + "\n     LEFT JOIN analyzes_result_formats on analyzes.id = analyzes_result_formats.analyze_id"
                    + "\n     LEFT JOIN result_formats on analyzes_result_formats.result_format_id = result_formats.id"
                    + "\n     LEFT JOIN analyzes_research_methods on analyzes.id = analyzes_research_methods.analyze_id"
                    + "\n     LEFT JOIN research_methods on analyzes_research_methods.research_method_id = research_methods.id"
                    + "\n GROUP BY analyzes.id"
                    + "\n HAVING analyzes.id = " + analyseId;

            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                // Here the third argument is the alternative name and the fourth the trimmed
                // foreign name, the reverse of their order in the four-argument constructor;
                // recommendations and parameters come from separate queries run while this cursor
                // is open.
                analysis = new Analysis(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("rus_name")),
                        cursor.getString(cursor.getColumnIndex("alternative_rus_name")),
                        StringUtils.trimIfNotEmpty(cursor.getString(cursor.getColumnIndex("foreign_name"))),
                        cursor.getString(cursor.getColumnIndex("code")),
                        cursor.getString(cursor.getColumnIndex("biomaterial")),
                        cursor.getString(cursor.getColumnIndex("service_type")),
                        cursor.getString(cursor.getColumnIndex("execution_period")),
                        cursor.getString(cursor.getColumnIndex("description")),
                        cursor.getString(cursor.getColumnIndex("cito")),
                        cursor.getString(cursor.getColumnIndex("cito_deadline")),
                        cursor.getString(cursor.getColumnIndex("method_format")),
                        cursor.getString(cursor.getColumnIndex("collection_rules")),
                        loadRecommended(analyseId),
                        cursor.getString(cursor.getColumnIndex("appointments")),
                        cursor.getString(cursor.getColumnIndex("outcome_factors")),
                        cursor.getString(cursor.getColumnIndex("interfering_factors")),
                        cursor.getString(cursor.getColumnIndex("preparation")),
                        cursor.getString(cursor.getColumnIndex("elevated_deviation_reasons")),
                        cursor.getString(cursor.getColumnIndex("low_deviation_reasons")),
                        cursor.getString(cursor.getColumnIndex("result_formats")),
                        cursor.getString(cursor.getColumnIndex("research_methods")),
                        loadSlis(analyseId),
                        cursor.getString(cursor.getColumnIndex("nms_code")),
                        cursor.getString(cursor.getColumnIndex("nms_name"))
                );
            }

            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return analysis;
    }

    /**
     * Returns top-level sections, those whose parent_id is NULL, sorted by title.
     */
    public List<AnalysisSection> getRootSections() {

        open();

        List<AnalysisSection> completion = new ArrayList<>();

        try {
            String query = "SELECT * FROM sections WHERE parent_id IS NULL " + " ORDER BY title ASC ;";

            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    completion.add(toSection(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return completion;
    }

    /**
     * Maps the current sections row to an AnalysisSection; both section queries select every
     * column, so id, parent_id and title are present.
     */
    private AnalysisSection toSection(Cursor cursor) {
        return new AnalysisSection(
                cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("parent_id")),
                cursor.getString(cursor.getColumnIndex("title"))
        );
    }

    /**
     * Returns only the direct children of one section, sorted by title; deeper levels need another
     * call with a child's id.
     */
    public List<AnalysisSection> getSubsections(int parentId) {

        open();

        List<AnalysisSection> sectionList = new ArrayList<>();

        try {
            String query = "SELECT * FROM sections WHERE parent_id =" + parentId + " ORDER BY title ASC ; ";

            Cursor cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {

                    sectionList.add(
                            toSection(cursor)
                    );

                } while (cursor.moveToNext());

            }

            cursor.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return sectionList;
    }

    /**
     * Substring search over the three analysis name columns and the linked parameters' print
     * titles, comparing the upper-cased input with stored upper-case copies. The LEFT JOIN keeps
     * analyses without parameters searchable by name, and DISTINCT removes repeats when several
     * parameters of one analysis match.
     */
    public List<Analysis> searchAnalyses(String query) {

        open();

        List<Analysis> completion = new ArrayList<>();

        try {

            // A null query skips upper-casing and is concatenated below as the text null.
            if (query != null) {
                query = query.toUpperCase();
            }

            String rawQuery = "SELECT DISTINCT " +
                    "analyzes.id, analyzes.rus_name, analyzes.foreign_name, analyzes.alternative_rus_name"
                    + " FROM analyzes"
                    + " LEFT JOIN analyzes_slis_parameters on analyzes.id = analyzes_slis_parameters.analyze_id"
                    + " LEFT JOIN slis_parameters on slis_parameters.id = analyzes_slis_parameters.slis_parameter_id"
                    + " WHERE "
                    + "uppercase_rus_name LIKE ?"
                    + " OR uppercase_foreign_name LIKE ?"
                    + " OR uppercase_alternative_rus_name LIKE ?"
                    + " OR slis_parameters.uppercase_print_title LIKE ?"
                    + " ORDER BY analyzes.rus_name ASC ; ";

            // The same pattern is bound to all four placeholders, so quotes in the input cannot
            // break the SQL, but % and _ typed by the user still act as LIKE wildcards; input abc
            // becomes %ABC%.
            Cursor cursor = database.rawQuery(rawQuery,
                    new String[]{"%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%"});

            if (cursor.moveToFirst()) {
                do {
                    completion.add(new Analysis(
                                    cursor.getInt(cursor.getColumnIndex("id")),
                                    cursor.getString(cursor.getColumnIndex("rus_name")),
                                    StringUtils.trimIfNotEmpty(cursor.getString(cursor.getColumnIndex("foreign_name"))),
                                    cursor.getString(cursor.getColumnIndex("alternative_rus_name"))
                            )

                    );

                } while (cursor.moveToNext());
            }

            cursor.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return completion;
    }
}
