/*
 * Reads a prebuilt, read-only SQLite file of drug reference data and turns its rows into
 * VidalProduct and related model objects for paged search lists and a single detail view. One
 * shared instance owns a single SQLiteDatabase handle. Every query method first calls
 * openDatabase, returns an empty result if no open handle exists, builds its SQL by string
 * concatenation, walks the cursor and closes it in a finally block. The list searches map
 * CompiledProduct_Document rows through buildProduct, while getProduct builds one full product and
 * fills it through the private load helpers, passing some text columns through replacePringTag and
 * processImages. A SQLException is printed and the method returns whatever it had built up to that
 * point.
 */
package app.database;

import app.core.StringUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.torlenia.models.vidal.ActiveMatter;
import ru.torlenia.models.vidal.NosologyCode;
import ru.torlenia.models.vidal.PharmGroup;
import ru.torlenia.models.vidal.ProductCompany;
import ru.torlenia.models.vidal.VidalProduct;
import ru.torlenia.models.vidal.VidalProductType;

/**
 * Singleton wrapper around one database file whose path is dbDirectory, a slash and dbName, fixed
 * by the first getInstance call.
 */
public class VidalDatabase extends SQLiteOpenHelper {

    /**
     * Tag under which most query methods log their query text and result count.
     */
    public static final String LOG_TAG = "d0";

    /**
     * Declared volatile so that the double-checked locking in getInstance gives other threads a
     * fully constructed instance.
     */
    private static volatile VidalDatabase INSTANCE;
    private final String dbDirectory;
    private final String dbName;
    /**
     * Shared handle: null before the first successful open and after closeDatabase; the query
     * methods read it right after their own openDatabase call.
     */
    private SQLiteDatabase database;
    /**
     * Rows per page in every LIMIT offset,count clause: page 2 gives LIMIT 100,50, which skips 100
     * ordered rows and returns rows 101 to 150.
     */
    private final int PAGE_SIZE = 50;

    private VidalDatabase(Context context, String dbDirectory, String dbName) {
        // The helper gets the name and version 1, but queries open the file by its full path in
        // openDatabase, so both fields are kept for that path.
        super(context, dbName, null, 1);
        this.dbDirectory = dbDirectory;
        this.dbName = dbName;
    }

    /**
     * Only the arguments of the first call are used; later calls return the existing instance,
     * whatever directory or name they pass.
     */
    public static VidalDatabase getInstance(Context context, String dbDirectory, String dbName) {
        if (INSTANCE == null) {
            synchronized (VidalDatabase.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new VidalDatabase(context, dbDirectory, dbName);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Left empty because the shown methods open the file directly with SQLiteDatabase.openDatabase
     * and not through the helper, so no schema is created or migrated here; the file must already
     * hold every table the queries name.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The database is opened lazily and reopened if a previous handle was closed. It is opened
     * read-only without localized collators, so ORDER BY RusName uses SQLite's built-in ordering.
     * If the open fails, the exception is only printed and the field keeps its previous value, and
     * callers then return an empty result.
     */
    public synchronized void openDatabase() {
        if (database == null || !database.isOpen()) {
            // The full path is built from the directory and file name given to the first
            // getInstance call.
            String myPath = dbDirectory + "/" + dbName;
            try {
                database = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            // Clearing the field after closing lets the next query method's openDatabase call open
            // a fresh handle.
            database = null;
        }
    }

    /**
     * Finds products whose pharmacological group name contains the normalized query anywhere,
     * because LIKE has % on both sides. A null query becomes "", so LIKE '%%' matches every group
     * whose name is not NULL. Results are ordered by RusName and paged fifty at a time.
     */
    public List<VidalProduct> getProductsByPharmGroup(String query, int page) {
        query = normalizeQuery(query);
        openDatabase();
        List<VidalProduct> result = new ArrayList<>();
        // This check covers both a failed first open, which leaves the field null, and a handle
        // that is still closed; either way the caller gets an empty list and not an exception.
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            // The nested IN subqueries go from group name to group IDs to product IDs, so a
            // product that belongs to several matching groups still appears only once.
            String sqlQuery = "SELECT " +
                    "cpd.* " +
                    "FROM CompiledProduct_Document cpd " +
                    "WHERE cpd.ProductID IN " +
                            "(SELECT ppt.ProductID FROM Product_PhThGrp ppt " +
                            "WHERE ppt.PhThGroupsID IN " +
                                "(SELECT pt.PhThGroupsID FROM PhThGroups pt " +
                                "WHERE pt.Name LIKE '%" + query + "%'" +
                                "))" +
                    "ORDER BY RusName " +
                    "LIMIT " + page * PAGE_SIZE + "," + PAGE_SIZE;

            cursor = database.rawQuery(sqlQuery, null);
            // moveToFirst returns false on an empty cursor, so the do-while reads rows only when
            // at least one exists.
            if (cursor.moveToFirst()) {
                do {
                    result.add(buildProduct(cursor));
                } while (cursor.moveToNext());
            }
            Logger.t(LOG_TAG).d("getProductsByPharmGroup " + query + " " + result.size());

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Lists the products of one group ID. The text filter is optional: when StringUtils.isNotBlank
     * accepts the query, it is normalized and added as a prefix MATCH on Name; otherwise the whole
     * group is paged without a name filter.
     */
    public List<VidalProduct> getProductsByPharmGroupId(int id, String query, int page) {
        if (StringUtils.isNotBlank(query)) {
            query = normalizeQuery(query);
        }
        openDatabase();
        List<VidalProduct> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            // MATCH with a trailing asterisk is a full-text prefix search, so a query "ИБУ"
            // becomes MATCH 'ИБУ*' and matches names that have a token starting with that text.
            // MATCH only works if CompiledProduct_Document is a full-text table.
            String sqlQuery = "SELECT\n" +
                    "    cpd.*\n" +
                    "FROM\n" +
                    "    CompiledProduct_Document cpd " +
                    "       WHERE cpd.ProductID IN (SELECT ppt.ProductID FROM Product_PhThGrp ppt WHERE ppt.PhThGroupsID="+id+") " +
                    ( StringUtils.isNotBlank(query) ? (" AND cpd.Name MATCH '" + query + "*' ") : "" ) +
                    "ORDER BY\n" +
                    "    RusName\n " +
                    "LIMIT " + page * PAGE_SIZE + "," + PAGE_SIZE;

            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(buildProduct(cursor));
                } while (cursor.moveToNext());
            }
            Logger.t(LOG_TAG).d("getProductsByPharmGroupId " + query + " " + result.size());

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Search products by name or active matter
     *
     * @param query search text
     * @param page  zero-based page index
     * @return list of vidal products
     */
    public List<VidalProduct> searchProductsByName(String query, int page) {
        // Normalizing first leaves only uppercase letters, digits and spaces in the MATCH pattern.
        // For example, "  аспирин-кардио" becomes "АСПИРИН КАРДИО", which gives MATCH 'АСПИРИН
        // КАРДИО*'.
        query = normalizeQuery(query);
        openDatabase();
        List<VidalProduct> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            // UNION drops rows that both the name branch and the molecule-name branch find. ORDER
            // BY and LIMIT apply to the combined set, so one page can mix rows from both branches.
            String sqlQuery = " SELECT DISTINCT * FROM " +
                    "(   SELECT  * FROM CompiledProduct_Document" +
                    "   WHERE  CompiledProduct_Document.Name MATCH '" + query + "*'" +
                    "   UNION   SELECT * FROM CompiledProduct_Document" +
                    "   WHERE  CompiledProduct_Document.MoleculeRusNames MATCH '" + query + "*' )" +
                    "  ORDER BY RusName " +
                    " LIMIT " + page * PAGE_SIZE + "," + PAGE_SIZE;

            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(buildProduct(cursor));
                } while (cursor.moveToNext());
            }
            // Logs the whole SQL text, not only the query, together with the row count.
            Logger.t(LOG_TAG).d("getProductsByNameAndActiveMatter " + sqlQuery + " " + result.size());

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Finds products that contain any name form of one molecule, going from MoleculeID to its
     * MoleculeNameIDs to the products linked to those names. The optional prefix filter on Name
     * works the same way as in getProductsByPharmGroupId.
     */
    public List<VidalProduct> searchByActiveMatter(int moleculeId, String query, int page) {
        if (StringUtils.isNotBlank(query)) {
            query = normalizeQuery(query);
        }
        openDatabase();
        List<VidalProduct> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            String sqlQuery = "SELECT cpd.*\n" +
                    "FROM CompiledProduct_Document cpd\n" +
                    "    WHERE cpd.ProductID IN " +
                    "       (SELECT pm.ProductID FROM Product_MoleculeName pm WHERE pm.MoleculeNameID IN " +
                    "           (SELECT mn.MoleculeNameID FROM MoleculeName mn WHERE mn.MoleculeID ="
                    + moleculeId + "))" +
                    ( StringUtils.isNotBlank(query) ? (" AND cpd.Name MATCH '" + query + "*' ") : "" ) +
                    "ORDER BY\n" +
                    "    RusName \n" +
                    "           LIMIT " + page * PAGE_SIZE + "," + PAGE_SIZE;

            // The full SQL is logged under its own tag before it runs.
            Logger.t("getProductsByActiveMatterId()").d(sqlQuery);

            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(buildProduct(cursor));
                } while (cursor.moveToNext());
            }
            Logger.t(LOG_TAG).d("getProductsByNameAndActiveMatter " + query + " " + result.size());

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reaches products through documents: matching Nozology rows give codes, the codes give
     * documents that list them as indications, and the documents give products whose DocumentID is
     * among them.
     */
    public List<VidalProduct> getProductsByIcd(String query, int page, boolean byCode) {
        query = normalizeQuery(query);
        openDatabase();
        List<VidalProduct> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            // byCode picks the column that LIKE searches: true compares the query against n.Code
            // and false against n.Name, in both cases as a substring match.
            String sqlQuery = "" +
                    "SELECT cpd.* FROM CompiledProduct_Document cpd " +
                    "WHERE cpd.DocumentID IN" +
                    "(SELECT di.DocumentID FROM Document_IndicNozology di " +
                    "WHERE di.NozologyCode IN " +
                    "(SELECT n.NozologyCode FROM Nozology n " +
                    "WHERE " + (byCode ? "n.Code " : "n.Name ") +
                    " LIKE '%" + query + "%'))" +
                    "ORDER BY RusName " +
                    "LIMIT " + page * PAGE_SIZE + "," + PAGE_SIZE;
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(buildProduct(cursor));
                } while (cursor.moveToNext());
            }
            Logger.t(LOG_TAG).d("getProductsByICD " + query + " " + result.size());

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns an empty VidalProduct, never null, when the database is not open, when no row
     * matches or when a query fails. It works in two steps: first it looks up the product's
     * DocumentID, then it runs either a product-only query or a query joined with that document.
     */
    public VidalProduct getProduct(final int productId) {
        openDatabase();
        VidalProduct product = new VidalProduct();
        if (database == null || !database.isOpen()) {
            return product;
        }
        Cursor cursor = null;
        try {
            final String query1 = "SELECT cpd.DocumentID FROM CompiledProduct_Document cpd " +
                                  "WHERE cpd.ProductID = " + productId;

            cursor = database.rawQuery(query1, null);
            String documentID = null;
            // Only the first row is read, so a product with several CompiledProduct_Document rows
            // uses the first DocumentID that SQLite returns.
            if(cursor.moveToFirst()) {
                documentID = cursor.getString(0);
            }
            Logger.d("VIDAL documentId");
            // The first cursor is closed here because the variable is reassigned below, and the
            // finally block only sees the second cursor.
            cursor.close();

            final String sqlQuery;

            // With no document, every document column is selected as NULL under the same alias, so
            // the getColumnIndex lookups below find each name in both branches. The composition
            // then comes from Product.Composition, and prescription status text is produced only
            // for the DRUG and GOME types.
            if(TextUtils.isEmpty(documentID)){
                sqlQuery = "SELECT p.ProductID, p.RusName, p.EngName, " +
                        "(CASE " +
                        "   WHEN p.ProductTypeCode IN ('DRUG', 'GOME') THEN (case p.NonPrescriptionDrug " +
                        "        WHEN 1 THEN 'безрецептурный' " +
                        "        WHEN 0 THEN 'рецептурный' END) " +
                        "   ELSE NULL END) as NonPrescriptionDrug, " +
                        "p.RegistrationDate, p.DateOfCloseRegistration, p.RegistrationNumber, " +
                        "p.PPR, " +
                        "p.Composition as CompiledComposition, " +
                        "p.ZipInfo, p.ProductTypeCode, p.GNVLS, " +
                        "p.DLO, p.MinAs, pt.Name as ProductType, " +
                        "NULL as MarketStatusRusName, " +
                        "NULL as MarketStatusEngName, " +
                        "NULL AS DocumentID, " +
                        "NULL AS DocumentRusName, " +
                        "NULL AS DocumentEngName, " +
                        "NULL AS Elaboration , " +
                        "NULL AS CompaniesDescription , " +
                        "NULL AS ArticleID, " +
                        "NULL AS ClPhGrDescription, " +
                        "NULL AS PhInfluence, " +
                        "NULL AS PhKinetics, " +
                        "NULL AS Dosage, " +
                        "NULL AS OverDosage, " +
                        "NULL AS Interaction, " +
                        "NULL AS Lactation, " +
                        "NULL AS SideEffects, " +
                        "NULL AS StorageCondition, " +
                        "NULL AS Indication, " +
                        "NULL AS ContraIndication, " +
                        "NULL AS SpecialInstruction, " +
                        "NULL AS YearEdition, " +
                        "NULL AS PregnancyUsing, " +
                        "NULL AS NursingUsing, " +
                        "NULL AS RenalInsuf, " +
                        "NULL AS RenalInsufUsing, " +
                        "NULL AS HepatoInsuf, " +
                        "NULL AS HepatoInsufUsing, " +
                        "NULL AS PharmDelivery, " +
                        "NULL AS ElderlyInsuf, " +
                        "NULL AS ElderlyInsufUsing, " +
                        "NULL AS ChildInsuf, " +
                        "NULL AS ChildInsufUsing, " +
                        "NULL as warning " +
                        "FROM Product p, " +
                        "     ProductType pt " +
                        "WHERE pt.ProductTypeCode = p.ProductTypeCode " +
                        "  AND p.ProductID = " + productId;
            }else{
                // Product, ProductType, Document and MarketStatus are inner-joined, so a product
                // without a matching MarketStatus or ProductType row yields no row and the empty
                // product is returned. The composition comes from Product when ArticleID is 1, 4,
                // 8 or NULL, and from the document otherwise. warning holds one of two fixed
                // notices for ArticleID 1, 4, 8 or 12 and is NULL for any other ID.
                sqlQuery =
                    "SELECT p.ProductID," +
                    "p.RusName," +
                    "p.EngName," +
                    "(CASE   WHEN p.ProductTypeCode IN ('DRUG', 'GOME') THEN (case p.NonPrescriptionDrug" +
                    "         WHEN 1 THEN 'безрецептурный'" +
                    "         WHEN 0 THEN 'рецептурный' END)" +
                    "    ELSE NULL END) as NonPrescriptionDrug," +
                    " p.RegistrationDate," +
                    " p.DateOfCloseRegistration," +
                    " p.RegistrationNumber," +
                    " p.PPR," +
                    " (CASE" +
                    "    WHEN d.ArticleID in (1, 4, 8) OR d.ArticleID IS NULL THEN" +
                    "      p.Composition" +
                    "    ELSE" +
                    "      d.CompiledComposition" +
                    "   END) as CompiledComposition," +
                    " p.ZipInfo, p.ProductTypeCode, p.GNVLS, p.DLO, p.MinAs, pt.Name" +
                    "           as ProductType, ms.RusName        as MarketStatusRusName," +
                    " ms.EngName        as MarketStatusEngName, d.DocumentID," +
                    " d.RusName         as DocumentRusName, d.EngName         as DocumentEngName," +
                    " d.Elaboration, d.CompaniesDescription, d.ArticleID, d.ClPhGrDescription," +
                    " d.PhInfluence, d.PhKinetics, d.Dosage, d.OverDosage, d.Interaction," +
                    " d.Lactation, d.SideEffects, d.StorageCondition, d.Indication," +
                    " d.ContraIndication, d.SpecialInstruction, d.YearEdition," +
                    " d.PregnancyUsing, d.NursingUsing, d.RenalInsuf, d.RenalInsufUsing," +
                    " d.HepatoInsuf, d.HepatoInsufUsing, d.PharmDelivery, d.ElderlyInsuf," +
                    " d.ElderlyInsufUsing, d.ChildInsuf, d.ChildInsufUsing," +
                    " (CASE" +
                    "    WHEN d.ArticleID in (1, 4, 8) THEN" +
                    "      'Представлено описание активных веществ лекарственного препарата. Приведенная научная информация является обобщающей и не может быть использована для принятия решения о возможности применения конкретного лекарственного препарата'" +
                    "   WHEN d.ArticleID = 12 THEN" +
                    "      'Приведенная научная информация является обобщающей и не может быть использована для принятия решения о возможности применения конкретного лекарственного препарата'" +
                    "  END)            as warning" +
                    " FROM Product p," +
                    "      ProductType pt," +
                    "      Document d," +
                    "      MarketStatus ms" +
                    " WHERE pt.ProductTypeCode = p.ProductTypeCode" +
                    "   AND d.DocumentID = " + documentID +
                    "  AND p.MarketStatusID = ms.MarketStatusID" +
                    "   AND p.ProductID = " + productId;
            }

            cursor = database.rawQuery(sqlQuery, null);

            // Only the first result row is turned into the product.
            if (cursor.moveToFirst()) {
                Logger.d("VIDAL moved");
                // The composition goes through replacePringTag and then processImages, PhInfluence
                // and Dosage go through processImages only, and the other text columns are stored
                // as read. GNVLS is true only when the column equals 1. The four load helpers run
                // while this cursor is still open, and each of their openDatabase calls finds the
                // handle already open.
                product = new VidalProduct(
                        cursor.getInt(cursor.getColumnIndex("ProductID")),
                        cursor.getString(cursor.getColumnIndex("RusName")),
                        cursor.getString(cursor.getColumnIndex("EngName")),
                        processImages(
                            replacePringTag(
                                cursor.getString(cursor.getColumnIndex("CompiledComposition")
                                )
                            )
                        ),
                        processImages(
                            cursor.getString(cursor.getColumnIndex("PhInfluence"))
                        ),
                        cursor.getString(cursor.getColumnIndex("PhKinetics")),
                        cursor.getString(cursor.getColumnIndex("Indication")),
                        processImages(
                            cursor.getString(cursor.getColumnIndex("Dosage"))
                        ),
                        cursor.getString(cursor.getColumnIndex("SideEffects")),
                        cursor.getString(cursor.getColumnIndex("ContraIndication")),
                        cursor.getString(cursor.getColumnIndex("Lactation")),
                        cursor.getString(cursor.getColumnIndex("RenalInsuf")),
                        cursor.getString(cursor.getColumnIndex("HepatoInsuf")),
                        cursor.getString(cursor.getColumnIndex("ChildInsuf")),
                        cursor.getString(cursor.getColumnIndex("SpecialInstruction")),
                        cursor.getString(cursor.getColumnIndex("OverDosage")),
                        cursor.getString(cursor.getColumnIndex("Interaction")),
                        cursor.getString(cursor.getColumnIndex("StorageCondition")),
                        cursor.getString(cursor.getColumnIndex("ZipInfo")),
                        cursor.getString(cursor.getColumnIndex("PharmDelivery")),
                        cursor.getString(cursor.getColumnIndex("warning")),
                        cursor.getInt(cursor.getColumnIndex("GNVLS")) == 1,
                        loadActiveMatters(productId),
                        loadCompanies(productId),
                        loadPharmGroups(productId),
                        loadNosologyCodes(productId)
                );
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return product;
    }

    /**
     * Returns products whose MoleculeRusNames string is exactly equal to this product's, excluding
     * the product itself, with no paging or ORDER BY. SQLite uses the first row of the scalar
     * subquery. If that row is missing or its value is NULL, the equality matches nothing and the
     * list is empty.
     */
    public List<VidalProduct> getRelatedProducts(int productId) {
        openDatabase();
        List<VidalProduct> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            String sqlQuery =
                    "select * from CompiledProduct_Document " +
                    "where MoleculeRusNames = " +
                    "(SELECT MoleculeRusNames from CompiledProduct_Document " +
                    "where ProductID = " + productId + ") " +
                    "AND ProductID <> " + productId + ";\n";
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // buildBasicProduct gives each related item the fixed FULL_DESCRIPTION type
                    // and no molecule names, unlike the rows returned by the searches.
                    result.add(buildBasicProduct(cursor));
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private List<ActiveMatter> loadActiveMatters(int productId) {
        openDatabase();
        List<ActiveMatter> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            // Both nested subqueries use IN, so every molecule linked to the product is listed.
            // The LEFT JOIN keeps a molecule that has no MoleculeBase row, with a null Description.
            String sqlQuery =
                    "SELECT m.MoleculeID, m.RusName, m.LatName, m.GNParent, mb.Description " +
                    "FROM   Molecule m " +
                    "    LEFT JOIN MoleculeBase mb ON m.GNParent = mb.GNParent " +
                    "    WHERE m.MoleculeID IN " +
                    "       (SELECT mn.MoleculeID FROM MoleculeName mn WHERE mn.MoleculeNameID IN " +
                    "           (SELECT pm.MoleculeNameID FROM Product_MoleculeName pm WHERE pm.ProductID = " +
                    productId + " ))";

            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // The Russian and Latin names are passed through
                    // StringUtils.capitalizeSentence, while GNParent and Description are stored as
                    // read.
                    result.add(new ActiveMatter(
                            cursor.getInt(cursor.getColumnIndex("MoleculeID")),
                            StringUtils.capitalizeSentence(
                                    cursor.getString(cursor.getColumnIndex("RusName"))
                            ),
                            StringUtils.capitalizeSentence(
                                    cursor.getString(cursor.getColumnIndex("LatName"))
                            ),
                            cursor.getString(cursor.getColumnIndex("GNParent")),
                            cursor.getString(cursor.getColumnIndex("Description"))
                    ));
                } while (cursor.moveToNext());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The inner JOIN on Company drops links whose CompanyID has no Company row, and the LEFT JOIN
     * on Country keeps a company that has no country, with CountryRusName as NULL. co.* supplies
     * the CompanyID, LocalName and Property columns read below.
     */
    private List<ProductCompany> loadCompanies(int productId) {
        openDatabase();
        List<ProductCompany> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            String sqlQuery =
                    "SELECT co. *, pc.ItsMainCompany, pc.CompanyNote, pc.Ranking, c.RusName as CountryRusName " +
                    "FROM Product_Company pc " +
                    "       JOIN Company co on pc.CompanyID = co.CompanyID " +
                    "       LEFT JOIN Country c on c.CountryCode = co.CountryCode" +
                    " WHERE pc.ProductID = " + productId;

            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // ItsMainCompany maps to true only when the stored value is 1.
                    ProductCompany company = new ProductCompany(
                            cursor.getInt(cursor.getColumnIndex("CompanyID")),
                            cursor.getString(cursor.getColumnIndex("LocalName")),
                            cursor.getString(cursor.getColumnIndex("Property")),
                            cursor.getInt(cursor.getColumnIndex("ItsMainCompany")) == 1,
                            cursor.getString(cursor.getColumnIndex("CompanyNote")),
                            cursor.getString(cursor.getColumnIndex("CountryRusName"))
                            );
                    result.add(company);
                } while (cursor.moveToNext());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private List<PharmGroup> loadPharmGroups(int productId) {
        openDatabase();
        List<PharmGroup> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            // The = comparison uses only the first PhThGroupsID the subquery returns for the
            // product, so the list holds the rows of that single group ID.
            String sqlQuery =
                    "SELECT * FROM PhThGroups ptg " +
                    "WHERE ptg.PhThGroupsID = (" +
                    "   SELECT pptg.PhThGroupsID FROM Product_PhThGrp pptg " +
                    "WHERE pptg.ProductID =" + productId +
                    ")";

            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(new PharmGroup(
                            cursor.getInt(cursor.getColumnIndex("PhThGroupsID")),
                            StringUtils.capitalizeSentence(
                                    cursor.getString(cursor.getColumnIndex("Name"))
                            )
                    ));
                } while (cursor.moveToNext());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Public, and also called from getProduct. It goes from the product to its first DocumentID
     * through an = comparison, then to every nosology code indicated for that document, then to
     * the Nozology rows for those codes. Code is stored as read and Name is capitalized.
     */
    public List<NosologyCode> loadNosologyCodes(int productId) {
        openDatabase();
        List<NosologyCode> result = new ArrayList<>();
        if (database == null || !database.isOpen()) {
            return result;
        }
        Cursor cursor = null;
        try {
            final String sqlQuery =
                    "SELECT * FROM Nozology n " +
                        "WHERE n.NozologyCode IN (" +
                    "   SELECT din.NozologyCode FROM Document_IndicNozology din WHERE din.DocumentID = (" +
                    "       SELECT cpd.DocumentID FROM CompiledProduct_Document cpd WHERE cpd.ProductID = " + productId +
                    "   ))";

            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(new NosologyCode(
                            cursor.getString(cursor.getColumnIndex("Code")),
                            StringUtils.capitalizeSentence(
                                    cursor.getString(cursor.getColumnIndex("Name"))
                            )
                    ));
                } while (cursor.moveToNext());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Maps one CompiledProduct_Document row to a list item, so the cursor must already be on a row
     * that has these columns, as the cpd.* and * selects provide. ArticleType goes through
     * VidalProductType.fromId, and MoleculeRusNames goes through capitalize, so "ПАРАЦЕТАМОЛ"
     * becomes "Парацетамол".
     */
    private VidalProduct buildProduct(Cursor cursor) {
        return new VidalProduct(
                cursor.getInt(cursor.getColumnIndex("ProductID")),
                cursor.getString(cursor.getColumnIndex("RusName")),
                VidalProductType.fromId(
                        cursor.getInt(cursor.getColumnIndex("ArticleType"))
                ),
                cursor.getString(cursor.getColumnIndex("ZipInfo")),
                cursor.getString(cursor.getColumnIndex("CompanyNames")),
                capitalize(
                        cursor.getString(cursor.getColumnIndex("MoleculeRusNames"))
                )
        );
    }

    private VidalProduct buildBasicProduct(Cursor cursor) {
        return new VidalProduct(
                cursor.getInt(cursor.getColumnIndex("ProductID")),
                cursor.getString(cursor.getColumnIndex("RusName")),
                VidalProductType.FULL_DESCRIPTION,
                cursor.getString(cursor.getColumnIndex("ZipInfo")),
                cursor.getString(cursor.getColumnIndex("CompanyNames")),
                null
        );
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "ИБУПРОФЕН + КОДЕИН" becomes
     * "Ибупрофен + кодеин". A value that StringUtils.isNotBlank rejects gives null rather than an
     * empty string.
     */
    private String capitalize(final String line) {
        if (StringUtils.isNotBlank(line)) {
            return line.substring(0, 1).toUpperCase() + line.substring(1).toLowerCase();
        }
        return null;
    }

    /**
     * Works in order: upper-case, trim outer whitespace, replace each character outside A-Z, А-Я,
     * digits and whitespace with a space, then collapse runs of two or more whitespace characters
     * into one space. For example, "  но-шпа  форте" becomes "НО-ШПА  ФОРТЕ", then "НО ШПА
     * ФОРТЕ", then "НО ШПА ФОРТЕ". Null becomes "".
     */
    private String normalizeQuery(String query) {
        if (query == null){
            return "";
        }
        return query.toUpperCase().replaceAll("(^\\s+|\\s+$)", "").replaceAll("[^A-ZА-Я0-9\\s]", " ").replaceAll("\\s{2,}", " ");
    }

    // Replaces inline image markers with <img> tags pointing to the image server
    private String processImages(String HTML) {
        if(StringUtils.isNotBlank(HTML)) {
            // A marker is one or more '<', a tag body, '>', then "img_" and the shortest text up
            // to a '>'. "<span>img_pic.gif</span>" matches as a whole, because the lazy part
            // stretches to the '>' that closes "</span".
            Matcher m = Pattern.compile("<+\\b[^>]*>img_(.*?)<*>").matcher(HTML);

            // All markers are collected before any replacement, so the matcher never scans text
            // that is being changed.
            List<String> imgList = new ArrayList<String>();
            while(m.find()) {
                imgList.add(m.group());
            }

            // Picks the first run of word characters, dots or '$' that is directly followed by a
            // dot. In "<span>img_pic.gif</span>", "span" has no dot after it but "img_pic" does,
            // so the file stem is "img_pic".
            Pattern pat = Pattern.compile("[\\w\\.\\$]+(?=\\b\\.)");

            for (String img : imgList) {
                Matcher mat = pat.matcher(img);

                // A marker that contains no run followed by a dot stays in the text unchanged.
                if (mat.find()) {
                    // The base address comes from a system property with a built-in default. The
                    // extension is always png whatever the marker named, so img_pic.gif is served
                    // as img_pic.png under the fixed inner image path.
                    String imgAddress = System.getProperty("ru.torlenia.api.url", "https://storage.app.example") + "/static/vidal/Inner/" + mat.group() + "." + "png";
                    // String.replace swaps every occurrence of the same marker text, so a repeated
                    // marker is handled in one pass.
                    HTML = HTML.replace(img, "<img src=\"" + imgAddress + "\"/>");
                }
            }
        }

        // Runs even when the input is blank or null, so that value is logged and returned
        // unchanged.
        Logger.t("HTML WITH IMAGE").d(HTML);

        return HTML;
    }

    /**
     * Returns null for null input; otherwise every literal "[PRING]" token is replaced with a
     * fixed Russian heading before the text reaches processImages.
     */
    private String replacePringTag(String rawString){
        if(rawString != null){
            return rawString.replace("[PRING]", "Вспомогательные вещества:");
        }else{
            return null;
        }
    }
}
