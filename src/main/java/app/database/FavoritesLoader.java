/*
 * Reads the user's favorites from the favorites database, one table per content kind, and wraps
 * each row in a FavoriteItem. getInstance hands out one shared loader, and getFavorites(type)
 * sends the integer type code through loadByType to a per-kind loader. That loader queries the
 * inherited database handle and table name, sorting by id unless told otherwise. typeForCode turns
 * the same integer codes into AppLink.Type values, and getTypeCodes lists the ten codes both
 * methods recognize. Code 3 maps to rls but loads nothing. Any unrecognized code gives an empty
 * list from getFavorites and null from typeForCode.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import ru.torlenia.models.DietItem;
import ru.torlenia.models.EstPeriodItem;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.favorite.FavoriteItem;
import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesStandard;
import ru.torlenia.models.icd.IcdItem;
import ru.torlenia.models.mes.MESItem;
import ru.torlenia.models.smp.SmpFavoriteItem;
import ru.torlenia.models.smp.SmpStationCodeItem;
import ru.torlenia.models.tnm.TnmItem;

/**
 * Основной функционал - запрос данных по списку избранного
 *
 */

@Deprecated
public class FavoritesLoader extends FavoriteDatabaseHelper {

    /**
     * Built lazily by getInstance; once it exists, Context arguments passed on later calls are
     * ignored.
     */
    private static FavoritesLoader instance;
    /**
     * Maps a stored type code to its AppLink.Type, for example 6 to smp and 201708230 to
     * smp_station_code; a code outside getTypeCodes, such as 4, returns null, so callers must
     * check the result.
     */
    public static AppLink.Type typeForCode(int code) {
        switch (code) {
            case 3:
                return AppLink.Type.rls;
            case 1:
                return AppLink.Type.mes;
            case 2:
                return AppLink.Type.calculators;
            case 0:
                return AppLink.Type.icd;
            case 6:
                return AppLink.Type.smp;
            case 201708230:
                return AppLink.Type.smp_station_code;
            case 5:
                return AppLink.Type.tnm;
            case 7:
                return AppLink.Type.diet;
            case 201712120:
                return AppLink.Type.fmes;
            case 8:
                return AppLink.Type.est_periods;
            default:
                return null;
        }
    }

    /**
     * Lists, in ascending order, exactly the codes handled by typeForCode and loadByType, so a new
     * kind must be added in all three places. A new array is built on each call, so callers may
     * modify it.
     */
    public static int[] getTypeCodes() {
        return new int[]{0, 1, 2, 3, 5, 6, 7, 8, 201708230, 201712120};
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private FavoritesLoader(Context context) {
        super(context);
    }

    // Синглтон
    public static synchronized FavoritesLoader getInstance(Context context) {
        // The method is synchronized on the class, so two threads cannot both see null and each
        // build a loader.
        if (instance == null)
            instance = new FavoritesLoader(context);

        return instance;
    }

    /**
     * Always returns a list, never null; it is empty for unknown codes and for code 3, and
     * otherwise in each loader's default order.
     */
    public ArrayList<FavoriteItem> getFavorites(int type) {
        return loadByType(type, null);
    }


    /**
     * orderBy is passed straight to the query as an ORDER BY clause, and null selects each
     * loader's default column; getFavorites always passes null.
     */
    private ArrayList<FavoriteItem> loadByType(int currentType, String orderBy) {

        ArrayList<FavoriteItem> list;

        if (currentType == 0) {
            list = loadIcdItems(orderBy);
        } else if (currentType == 1) {
            list = loadMesItems(orderBy);
        } else if (currentType == 2) {
            list = loadCalculators(orderBy);
        } else if (currentType == 3) {
            // not implemented
            list = new ArrayList<>();
        } else if (currentType == 5) {
            list = loadTnmItems(orderBy);
        } else if (currentType == 6) {
            list = loadSmpItems(orderBy);
        } else if (currentType == 201708230) {
            list = loadSmpStationCodes(orderBy);
        } else if (currentType == 7) {
            list = loadDiets(orderBy);
        } else if (currentType == 8) {
            list = loadEstPeriods(orderBy);
        } else if (currentType == 201712120) {
            list = loadFmesItems(orderBy);
        } else {
            // all other
            list = new ArrayList<>();
        }

        return list;
    }

    private ArrayList<FavoriteItem> loadIcdItems(String sortBy) {

        // установка результатов

        final ArrayList<FavoriteItem> icdItems = new ArrayList<>();

        // Values are read by position, so this array's order must match the getInt/getString
        // indexes below.
        final String[] columns = {"id", "code", "name"};

        Cursor cursor = database.query(icdNewTable, columns, null, null, null, null, sortBy == null ? "id" : sortBy);

        try {

            // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
            // never runs and an empty list is returned.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                IcdItem icdItem = new IcdItem();

                icdItem.id = cursor.getInt(0);
                icdItem.code = cursor.getString(1);
                icdItem.name = cursor.getString(2);

                // Prefixes the code to the display name, for example code "A00" and name "Cholera"
                // become "A00 - Cholera"; an empty code leaves the name unchanged, and a null code
                // throws, which the catch below turns into a shortened list.
                if (!icdItem.code.isEmpty()) {
                    icdItem.name = icdItem.code + " - " + icdItem.name;
                }

                icdItems.add(new FavoriteItem(icdItem));
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller receives whatever items were added
            // before the failure.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the cursor is closed either way.
            cursor.close();
        }

        return icdItems;
    }

    private ArrayList<FavoriteItem> loadMesItems(String sortBy) {

        final ArrayList<FavoriteItem> mesItems = new ArrayList<>();

        // One MESItem is filled per row, then replaced after it is wrapped, so each FavoriteItem
        // keeps its own object.
        MESItem mesItem = new MESItem();

        // Positions 0, 1, 2, 4 and 5 are read below; the uid column at position 2 is stored as
        // categoryId.
        final String[] columns = {"id", "code", "uid", "CATEGORY", "NAME", "TIME_OF_HEALING", "VIEWS"};

        // Defaults to ordering by UID rather than id, unlike the other loaders.
        Cursor cursor = database.query(deseasesTable, columns, null, null, null, null, sortBy == null ? "UID" : sortBy);

        try {

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                mesItem.id = cursor.getInt(0);
                mesItem.code = cursor.getString(1);
                mesItem.categoryId = cursor.getInt(2);
                mesItem.title = cursor.getString(4);
                mesItem.time = cursor.getString(5);

                mesItems.add(new FavoriteItem(mesItem));

                // A fresh object is needed here, or the next row would overwrite the fields of the
                // item just added.
                mesItem = new MESItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return mesItems;
    }

    private ArrayList<FavoriteItem> loadSmpStationCodes(String sortBy) {

        // установка результатов

        final ArrayList<FavoriteItem> codes = new ArrayList<>();

        final String[] columns = {"id", "name"};

        // Each row yields a station code item holding only its id and name.
        Cursor cursor = database.query(smpStationCodeTable, columns, null, null, null, null, sortBy == null ? "id" : sortBy);

        try {

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                SmpStationCodeItem code = new SmpStationCodeItem();

                code.id = cursor.getInt(0);
                code.title = cursor.getString(1);

                codes.add(new FavoriteItem(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return codes;
    }

    private ArrayList<FavoriteItem> loadSmpItems(String sortBy) {

        final ArrayList<FavoriteItem> smpItems = new ArrayList<>();

        // category_id and diagnosis_id are kept on the item, alongside its id and name.
        final String[] columns = {"id", "name", "category_id", "diagnosis_id"};

        Cursor cursor = database.query(smpTable, columns, null, null, null, null, sortBy == null ? "id" : sortBy);

        try {

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                SmpFavoriteItem item = new SmpFavoriteItem();
                item.id = cursor.getInt(0);
                item.name = cursor.getString(1);
                item.categoryId = cursor.getInt(2);
                item.diagnosisId = cursor.getInt(3);

                // Rows with a positive category_id get a section suffix, for example "Burns" with
                // category_id 4 becomes "Burns (раздел)"; zero or negative values leave the name
                // as is.
                if (item.categoryId > 0) {
                    item.name = item.name + " (раздел)";
                }

                smpItems.add(new FavoriteItem(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return smpItems;
    }

    private ArrayList<FavoriteItem> loadTnmItems(String sortBy) {

        final ArrayList<FavoriteItem> tnmArray = new ArrayList<>();

        final String[] columns = {"id", "name"};

        Cursor cursor = database.query(tnmTable, columns, null, null, null, null, sortBy == null ? "id" : sortBy);


        // The do-while runs only if moveToFirst found a row, so an empty table gives an empty
        // list. This loader has no try/catch, so a read error reaches the caller instead of being
        // swallowed.
        if (cursor.moveToFirst()) {
            do {
                TnmItem tnmItem = new TnmItem();

                tnmItem.id = cursor.getInt(0);
                tnmItem.title = cursor.getString(1);

                tnmArray.add(new FavoriteItem(tnmItem));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return tnmArray;
    }

    private ArrayList<FavoriteItem> loadCalculators(String sortBy) {

        final ArrayList<FavoriteItem> calculators = new ArrayList<>();

        final String[] columns = {"id", "name", "spec", "system"};

        Logger.t("abc").d("db="+database.toString()); // DEBUG

        // The default " id ASC" sorts the same way as the plain "id" used by the other loaders.
        Cursor cursor = database.query(calculatorsTable, columns, null, null, null, null, sortBy == null ? " id ASC" : sortBy);

        try {
            // установка результатов
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Only id and name are copied into the calculator.
                CalculatorData calculator = new CalculatorData();
                calculator.id = cursor.getInt(0);
                calculator.name = cursor.getString(1);
                calculators.add(new FavoriteItem(calculator));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return calculators;
    }

    private ArrayList<FavoriteItem> loadDiets(String sortBy) {

        final ArrayList<FavoriteItem> diets = new ArrayList<>();

        final String[] columns = {"id", "name"};

        // Diets default to id order and carry only id and title.
        Cursor cursor = database.query(dietsTable, columns, null, null, null, null, sortBy == null ? "id" : sortBy);

        try {
            // установка результатов
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                DietItem diet = new DietItem();
                diet.id = cursor.getInt(0);
                diet.title = cursor.getString(1);
                diets.add(new FavoriteItem(diet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return diets;
    }

    private ArrayList<FavoriteItem> loadEstPeriods(String sortBy) {

        final ArrayList<FavoriteItem> periods = new ArrayList<>();

        final String[] columns = {"id", "name"};

        // Estimated periods are read the same way as diets: id and name, ordered by id.
        Cursor cursor = database.query(estimatedPeriodsTable, columns, null, null, null, null, sortBy == null ? "id" : sortBy);

        try {
            // установка результатов
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                EstPeriodItem period = new EstPeriodItem();
                period.id = cursor.getInt(0);
                period.title = cursor.getString(1);
                periods.add(new FavoriteItem(period));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return periods;
    }

    private ArrayList<FavoriteItem> loadFmesItems(String sortBy) {

        // установка результатов

        final ArrayList<FavoriteItem> fmesItems = new ArrayList<>();

        final String[] columns = {"id", "name", "level"};

        Cursor cursor = database.query(fmesTable, columns, null, null, null, null, sortBy == null ? "id" : sortBy);

        try {

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                // A level of 0 marks a standard; any other level becomes a category. Both get only
                // id and title, and the FavoriteItem constructor is picked by the object's type.
                if (cursor.getInt(2) == 0) {
                    FmesStandard fmesItem = new FmesStandard();
                    fmesItem.id = cursor.getInt(0);
                    fmesItem.title = cursor.getString(1);
                    fmesItems.add(new FavoriteItem(fmesItem));
                } else {
                    FmesCategory fmesItem = new FmesCategory();
                    fmesItem.id = cursor.getInt(0);
                    fmesItem.title = cursor.getString(1);
                    fmesItems.add(new FavoriteItem(fmesItem));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return fmesItems;
    }

}
