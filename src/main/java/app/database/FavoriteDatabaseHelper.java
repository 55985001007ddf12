/*
 * Older favorites store kept in favorite.sqlite, defining one table per kind of saved item and
 * upgrading the schema step by step up to version 9. onCreate builds every table at once, while
 * onUpgrade applies each cumulative step whose version is above oldVersion. Upgrading from version
 * 1 also rebuilds the ICD and disease favorites by looking up each stored code in the ICD and MES
 * sources. open() and close() work through a static instance and a static database that all helper
 * objects share.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import database.mes.MesItemRepository;
import ru.torlenia.models.icd.IcdItem;
import ru.torlenia.models.mes.MESItem;

@Deprecated
public class FavoriteDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Table names used in the SQL below; icd_new takes the place of the table named icd, which the
	 * upgrade from version 1 drops.
	 */
	String icdNewTable = "icd_new";
	private static final String DATABASE_FILE_NAME = "favorite.sqlite";

	String calculatorsTable = "calculators";
	String rlsTable = "rls";
	String tnmTable = "tnm";
	String deseasesTable = "deseases";
	String analyzesTable = "analyzes";
	String smpTable = "smp";
	String dietsTable = "diets";
	String estimatedPeriodsTable = "estimated_periods";
	String smpStationCodeTable = "smp_station_code";
	String fmesTable = "fmes";
	
	private static final int DATABASE_VERSION = 9;
    private static FavoriteDatabaseHelper instance;
	/**
	 * Static, so open() on any helper object points every holder at the same connection, and
	 * close() on any of them closes it for all.
	 */
	public static SQLiteDatabase database;
	protected final Context context;

	public FavoriteDatabaseHelper(Context context) {
		super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void close() {
		database.close();
	}

	/**
	 * Builds the shared static instance only once, then sets the shared database from it; the
	 * returned object is this, not the shared instance.
	 */
	public FavoriteDatabaseHelper open() throws SQLException {
	    if (instance == null) {
            instance = new FavoriteDatabaseHelper(context);
        }
	    database = instance.getWritableDatabase();
	    return this;
	}

	/**
	 * Runs only when the file does not exist yet, so it creates every table of the version-9
	 * layout directly and no onUpgrade step is needed.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE `"+calculatorsTable+"` ( `id` INTEGER UNIQUE, `name` TEXT, `add_date` NUMERIC, `spec` INTEGER, `system` INTEGER );");
		database.execSQL("CREATE TABLE `"+rlsTable+"` ( `trade_id` INTEGER UNIQUE, `trade_name` TEXT, `actmatter` TEXT, `actid` INTEGER, `add_date` NUMERIC );");
		database.execSQL("CREATE TABLE `"+tnmTable+"` ( `id` INTEGER UNIQUE, `parent_id` INTEGER, `name` TEXT, `code` BLOB, `level` INTEGER, `add_date` NUMERIC );");
		database.execSQL("CREATE TABLE `"+deseasesTable+"` ( `id` INTEGER UNIQUE, `code` TEXT, `uid` INTEGER, `category` INTEGER, `name` INTEGER, `time_of_healing` TEXT, `add_date` NUMERIC,`views` INTEGER);");
		database.execSQL("CREATE TABLE `"+analyzesTable+"` ( `id` INTEGER UNIQUE, `top_id` INTEGER, `name` TEXT, `file` TEXT, `detail_name` TEXT, `has_details` INTEGER, `add_date` NUMERIC );");
		database.execSQL("CREATE TABLE '"+icdNewTable+"' ('id' INTEGER UNIQUE, 'code' TEXT, 'name' TEXT, 'add_date' NUMERIC)");
		createSmpTable(database);
		createDietsTable(database);
		createEstimatedPeriodsTable(database);
		createSmpStationCodeTable(database);
		createFmesTable(database);
	}

	private void createSmpTable(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE '"+smpTable+"' ('id' INTEGER UNIQUE, 'name' TEXT, 'category_id' INTEGER, 'diagnosis_id' INTEGER, 'add_date' NUMERIC)");
	}

	private void createDietsTable(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE '"+dietsTable+"' ('id' INTEGER UNIQUE, 'name' TEXT, 'add_date' NUMERIC)");
	}

	private void createEstimatedPeriodsTable(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE '"+estimatedPeriodsTable+"' ('id' INTEGER UNIQUE, 'name' TEXT, 'add_date' NUMERIC)");
	}

	private void createSmpStationCodeTable(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE '"+smpStationCodeTable+"' ('id' INTEGER UNIQUE, 'name' TEXT, 'add_date' NUMERIC)");
	}

	private void createFmesTable(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE '"+fmesTable+"' ('id' INTEGER UNIQUE, 'name' TEXT, 'level' INTEGER, 'add_date' NUMERIC)");
	}

	/**
	 * Each if tests oldVersion alone, so every step above the old version runs in order in one
	 * call. For example, from version 5 the code creates estimated_periods, smp_station_code and
	 * fmes, then empties estimated_periods for version 9. From version 1 every step runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 1) { // удаление устаревшей таблицы
			// The new table must exist before migrateIcdToNew writes to it, and that method reads
			// the old icd table, so the drop can only come afterwards.
			db.execSQL("CREATE TABLE '" + icdNewTable + "' ('id' INTEGER UNIQUE, 'code' TEXT, 'name' TEXT, 'add_date' NUMERIC)");
			migrateIcdToNew(db); // преобразование данных из старой вер. таблицы в новую
			db.execSQL("drop table 'icd';");
			migrateDiseases(db);
		}

		if (oldVersion < 3) { // создание таблицы СМП
			createSmpTable(db);
        }

		if (oldVersion < 4) {
			// Version 4 keeps the tnm table but removes all of its rows.
			db.delete(tnmTable, null, null); // чистим таблицу TNM
		}
		
		if (oldVersion < 5) {
			createDietsTable(db);
		}
		
		if (oldVersion < 6) {
			createEstimatedPeriodsTable(db);
		}
		
		if (oldVersion < 7) {
			createSmpStationCodeTable(db);
		}

		if (oldVersion < 8) {
			createFmesTable(db);
		}

		if (oldVersion < 9) {
			// Version 9 empties estimated_periods; the table itself stays.
			db.delete(estimatedPeriodsTable, null, null); // чистим таблицу estimated_periods
		}
	}

	/**
	 * Получаем из МКБ по коду данные и вставляем их в бд
	 */
	private void migrateIcdToNew(SQLiteDatabase database) {
		// Codes that the ICD source does not find are skipped, so they are not carried into
		// icd_new; only the first match for a code is inserted.
		List<String> codes = readIcdCodes(database);
		for (String code : codes) {
			List<IcdItem> resultList = IcdDatabase.getInstance(context).findByCode(code);
			if (!resultList.isEmpty()) {
				insertIcd(resultList.get(0), database);
			}
		}
	}

	private List<String> readIcdCodes(SQLiteDatabase database) {
		List<String> codes = new ArrayList<String>();
		// Reads only the code column of every row of the old table; on a read error the codes
		// gathered so far are returned.
		Cursor cursor = database.query("icd", new String[] {"code"}, null, null, null, null, null);
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				codes.add(cursor.getString(0));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return codes;
	}

	private void insertIcd(IcdItem item, SQLiteDatabase database) {
		ContentValues values = new ContentValues();
		// add_date is stored as epoch milliseconds at migration time, not the original date.
		values.put("add_date", System.currentTimeMillis());
		values.put("id", item.id);
		values.put("code", item.code);
		values.put("name", item.name);
		database.insert(icdNewTable, null, values);
	}

	private List<MESItem> readDiseases(SQLiteDatabase database) {
		List<MESItem> resultList = new ArrayList<MESItem>();
		Cursor cursor = database.query("deseases", new String[] {"id", "code"}, null, null, null, null, null);
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MESItem item = new MESItem();
				item.id = cursor.getInt(0);
				item.code = cursor.getString(1);
				resultList.add(item);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return resultList;
	}

	/**
	 * Rewrites each existing deseases row in place with the data of the first MES item found for
	 * its code; rows without a match are left as they were.
	 */
	private void migrateDiseases(SQLiteDatabase database) {
		// получение болезней по коду и заполнение полей
		List<MESItem> items = readDiseases(database);
		for (MESItem item : items) {
			List<MESItem> resultList = MesItemRepository.getInstance(context).findByCode(item.code);
			if (!resultList.isEmpty()) {
				updateDisease(resultList.get(0), database, item.id);
			}
		}
	}

	private void updateDisease(MESItem item, SQLiteDatabase database, int oldId) {
		ContentValues values = new ContentValues();
		values.put("add_date", System.currentTimeMillis());
		values.put("id", item.id);
		values.put("name", item.title);
		values.put("uid", item.categoryId);
		values.put("time_of_healing", item.time);
		// views restarts at 0 and add_date becomes the migration time.
		values.put("views", 0);
		values.put("code", item.code);
		String where = "id = " + oldId;
		// The row's id itself changes to the MES id; with CONFLICT_REPLACE, if another row already
		// holds that unique id, SQLite deletes that row so the update can proceed.
		database.updateWithOnConflict(deseasesTable, values, where, null, SQLiteDatabase.CONFLICT_REPLACE);
	}

}
