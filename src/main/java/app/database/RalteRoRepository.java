/*
 * Stores the clinical recommendations the user saved, in two tables keyed by the recommendation
 * id: one row of list fields per item, and one row holding its content serialized as JSON by Gson.
 * Every public method calls open() first and then uses database, both inherited from AppDb.
 * saveItem writes to both tables and removeSaved deletes from both with the same id. A single
 * shared instance is built from the application context.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoContent;
import ru.torlenia.models.RalteRoItem;

/**
 * Saved clinical recommendations in medapp.db: the tables AppDb creates and migrates.
 */
public class RalteRoRepository extends AppDb {

    private static RalteRoRepository instance;
    /**
     * Shared by getSavedContent and saveItem to turn the content list into JSON text and back.
     */
    private final Gson gson = new Gson();

    private RalteRoRepository(Context context) {
        super(context.getApplicationContext());
    }

    public static synchronized RalteRoRepository getInstance(Context context) {
        // Lazy creation under the class lock, so concurrent first calls build a single instance.
        if (instance == null) {
            instance = new RalteRoRepository(context);
        }
        return instance;
    }

    /**
     * Saved recommendations; the columns are the ones AppDb's migration carries over.
     */
    public static final class ClinicalSchema {
        public static final String TABLE = "clinical_recommendation_items";

        public static void createTable(SQLiteDatabase database) {
            // IF NOT EXISTS lets this run again on a database that already has the table.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + "(_id INTEGER PRIMARY KEY, title TEXT, adult INTEGER, child INTEGER, icd TEXT, year TEXT,"
                    + " approved TEXT, agreed TEXT, updated_at TEXT, associations TEXT)");
        }
    }

    /**
     * Content of the saved recommendations, one row per saved item.
     */
    public static final class IndexSchema {
        public static final String TABLE = "clinical_recommendation_index";

        public static void createTable(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + "(item_id INTEGER PRIMARY KEY, content TEXT)");
        }
    }

    public boolean hasSavedItems() {
        open();
        // count(*) always yields one row; the moveToFirst check only guards the read.
        try (Cursor cursor = database.rawQuery("SELECT count(*) FROM " + ClinicalSchema.TABLE, null)) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    public boolean isSaved(int id) {
        open();
        try (Cursor cursor = database.rawQuery("SELECT count(*) FROM " + ClinicalSchema.TABLE + " WHERE _id = ?",
                new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /**
     * ADULT and CHILD keep the items marked for that age, ADULT_AND_CHILD the items marked for both,
     * ALL keeps every item. Newest saved first.
     */
    public List<RalteRoItem> getSavedItems(RalteRoAgeFilter ageFilter) {
        open();
        // A null selection, which comes from ALL or from a null filter, makes the query return
        // every row.
        String selection = null;
        if (ageFilter == RalteRoAgeFilter.ADULT) {
            selection = "adult = 1";
        } else if (ageFilter == RalteRoAgeFilter.CHILD) {
            selection = "child = 1";
        } else if (ageFilter == RalteRoAgeFilter.ADULT_AND_CHILD) {
            selection = "adult = 1 AND child = 1";
        }
        List<RalteRoItem> items = new ArrayList<>();
        // _id is an INTEGER PRIMARY KEY and therefore the rowid itself, so rows come out by id
        // descending; for example, ids 3, 12, 7 are returned as 12, 7, 3.
        try (Cursor cursor = database.query(ClinicalSchema.TABLE, null, selection, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                RalteRoItem item = new RalteRoItem();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                // Stored flags are 1 or 0; any value other than 1 reads as false.
                item.setAdult(cursor.getInt(cursor.getColumnIndexOrThrow("adult")) == 1);
                item.setChild(cursor.getInt(cursor.getColumnIndexOrThrow("child")) == 1);
                item.setIcd(cursor.getString(cursor.getColumnIndexOrThrow("icd")));
                item.setYear(cursor.getString(cursor.getColumnIndexOrThrow("year")));
                item.setApproved(cursor.getString(cursor.getColumnIndexOrThrow("approved")));
                item.setAgreed(cursor.getString(cursor.getColumnIndexOrThrow("agreed")));
                item.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));
                item.setAssociations(cursor.getString(cursor.getColumnIndexOrThrow("associations")));
                items.add(item);
            }
        }
        return items;
    }

    public List<RalteRoContent> getSavedContent(int id) {
        open();
        try (Cursor cursor = database.query(IndexSchema.TABLE, new String[]{"content"}, "item_id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // When no content is stored for the id, an empty list is returned rather than null.
            if (!cursor.moveToFirst()) {
                return new ArrayList<>();
            }
            // The TypeToken keeps the element type, so Gson builds RalteRoContent objects rather
            // than generic maps.
            return gson.fromJson(cursor.getString(0), new TypeToken<List<RalteRoContent>>() {}.getType());
        }
    }

    /**
     * Saving an item again replaces the stored copy and its content.
     */
    public void saveItem(RalteRoItem item, List<RalteRoContent> contents) {
        open();
        ContentValues values = new ContentValues();
        values.put("_id", item.getId());
        values.put("title", item.getTitle());
        values.put("adult", item.isAdult() ? 1 : 0);
        values.put("child", item.isChild() ? 1 : 0);
        values.put("icd", item.getIcd());
        values.put("year", item.getYear());
        values.put("approved", item.getApproved());
        values.put("agreed", item.getAgreed());
        values.put("updated_at", item.getUpdatedAt());
        values.put("associations", item.getAssociations());
        // CONFLICT_REPLACE deletes any row with the same _id and inserts the new one, so saving
        // twice leaves one row.
        database.insertWithOnConflict(ClinicalSchema.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        ContentValues content = new ContentValues();
        content.put("item_id", item.getId());
        // The whole content list is stored as one JSON string under the item's id and replaces any
        // earlier one.
        content.put("content", gson.toJson(contents));
        database.insertWithOnConflict(IndexSchema.TABLE, null, content, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeSaved(int id) {
        open();
        String[] args = {String.valueOf(id)};
        // Both deletes use the same id, so the item row and its content row are removed together;
        // an unknown id deletes nothing.
        database.delete(ClinicalSchema.TABLE, "_id = ?", args);
        database.delete(IndexSchema.TABLE, "item_id = ?", args);
    }
}
