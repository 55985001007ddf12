/*
 * Opens the app's own writable SQLite database, medapp.db, once per process and keeps it in static
 * fields for subclasses to use. A constructor must run before open(), because open() passes the
 * static context to the helper. The helper creates the favorites and clinical tables on a fresh
 * install, and on upgrade applies, in order, each step newer than the stored version.
 */
package app.database;

import app.core.SqlColumnJoiner;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orhanobut.logger.Logger;

/**
 * Simple SQLite-based app database
 */
public class AppDb {

    protected static Context context;
    protected static SQLiteDatabase database;
    private static AppDbHelper dbHelper = null;
    /**
     * Volatile so the unsynchronized check in open() sees the flag only after database has been
     * assigned; once it is true, open() never reopens, even if the connection was later closed.
     */
    private static volatile boolean initialized = false;
    private static final Object lock = new Object();

    protected AppDb(Context context) {
        AppDb.context = context;
    }

    protected static void open() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    if (dbHelper == null) {
                        dbHelper = new AppDbHelper(context);
                    }
                    database = dbHelper.getWritableDatabase();
                    initialized = true;
                    Logger.t("AppDbAdapter").e("App database opened: medapp.db");
                }
            }
        }
    }


    private static class AppDbHelper extends SQLiteOpenHelper {
        public AppDbHelper(Context context) {
            // Version 4: a stored version below it makes SQLiteOpenHelper call onUpgrade with that
            // version as oldVersion.
            super(context, "medapp.db", null, 4);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            FavoritesDao.FavoriteCategoriesTable.createTable(database);
            FavoritesDao.FavoritesTable.createTable(database);
            // The favorites migration runs only after both favorites tables exist.
            FavoritesMigration.migrate(context, database);
            RalteRoRepository.ClinicalSchema.createTable(database);
            RalteRoRepository.IndexSchema.createTable(database);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Steps are cumulative: a database at version 1 runs all three blocks, one at version
            // 3 only the clinical table rebuild.
            if (oldVersion < 2) {
                RalteRoRepository.ClinicalSchema.createTable(database);
                RalteRoRepository.IndexSchema.createTable(database);
            }

            if (oldVersion < 3) {
                database.delete("favorites",
                        "item_path LIKE 'rls%'", null);
            }
            if (oldVersion < 4) {
                migrateClinicalRecs(database);
            }
        }

        /**
         * Rebuilds clinical_recommendation_items with the current schema by copying the ten listed
         * columns out through a temporary table and back. Any other column of the old table is
         * lost, and the new table must still hold all ten columns or the final insert fails.
         */
        private void migrateClinicalRecs(SQLiteDatabase database) {
            String rowsList = SqlColumnJoiner.join(new String[]{"_id", "title", "adult", "child", "icd", "year",
                    "approved", "agreed", "updated_at", "associations"}, ", ");
            String temp = "clinical_rec_temp";
            // 1. Создать временную таблицу
            String tempTableCreate = "CREATE TEMPORARY TABLE "
                    + temp
                    + "( _id INTEGER PRIMARY KEY, title TEXT, adult INTEGER, child INTEGER, icd TEXT, year TEXT, approved TEXT, agreed TEXT, updated_at TEXT, associations TEXT)";
            database.execSQL(tempTableCreate);
            // 2. Записать данные из существующей таблицы
            String fromOldToTempInsert = String.format("INSERT INTO %s(%s) SELECT %s FROM %s",
                    temp,
                    rowsList,
                    rowsList,
                    "clinical_recommendation_items");
            database.execSQL(fromOldToTempInsert);
            // 3. Удалить существующую таблицу
            String dropOldTable = "DROP TABLE " + "clinical_recommendation_items";
            database.execSQL(dropOldTable);
            // 4. Создать новую таблицу
            RalteRoRepository.ClinicalSchema.createTable(database);
            // 5. Записать данные в новую из временной таблицы
            String fromTempToNewTableInsert = String.format("INSERT INTO %s(%s) SELECT %s FROM %s",
                    "clinical_recommendation_items",
                    rowsList,
                    rowsList,
                    temp);
            database.execSQL(fromTempToNewTableInsert);
            // 6. Удалить временную таблицу
            String dropTempTable = "DROP TABLE " + temp;
            database.execSQL(dropTempTable);
        }
    }
}
