/*
 * Serves product and publication data from a bundled SQLite file, gedeon.db, and acts as a
 * PartnerProductProvider for it. One instance is shared through double-checked locking. Each query
 * method first calls openDatabase, which creates the asset helper once and refreshes the static
 * database handle, then runs raw SQL built from an integer id. A missing row gives null or an
 * empty list, and exceptions are printed and swallowed.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.storage.AssetDatabaseHelper;
import app.storage.PartnerProductProvider;
import ru.torlenia.models.GedeonProduct;
import ru.torlenia.models.GedeonProductPublication;
import ru.torlenia.models.PartnerProduct;

public class GedeonProductRepository implements PartnerProductProvider {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile GedeonProductRepository instance;

    protected final Context context;
    /**
     * Static, so it is shared by all instances, and openDatabase reassigns it on every call.
     */
    protected static SQLiteDatabase database;
    private AssetDatabaseHelper dbHelper;

    private GedeonProductRepository(Context context) {
        this.context = context;
    }

    /**
     * Only the first Context is kept; later arguments are ignored once the instance exists.
     */
    public static GedeonProductRepository getInstance(Context context) {

        if (instance == null) {
            synchronized (GedeonProductRepository.class) {
                if (instance == null) instance = new GedeonProductRepository(context);
            }
        }

        return instance;
    }

    @Override
    public PartnerProduct getPartnerProduct(int productId) {
        return getProduct(productId);
    }


    public GedeonProduct getProduct(int id) {
        openDatabase();
        GedeonProduct product = null;

        // The id is an int, so the query text holds only digits. No match leaves product null; if
        // several rows match, the last one wins. The cursor is closed automatically.
        try (Cursor cursor = database.rawQuery("SELECT * FROM products WHERE id =" + id, null, null)) {
            // With no rows the cursor is already after the last row, so the loop is skipped.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                product = new GedeonProduct();
                product.setId(cursor.getInt(cursor.getColumnIndex("id")));
                product.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                product.setComposition(cursor.getString(cursor.getColumnIndex("composition")));
                product.setType(cursor.getString(cursor.getColumnIndex("type")));
                product.setUseInstractions(cursor.getString(cursor.getColumnIndex("use_instractions")));

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return product;
    }


    public ArrayList<GedeonProductPublication> getPublications(int productId) {
        openDatabase();
        ArrayList<GedeonProductPublication> publications = new ArrayList<>();

        // Each matching row becomes one publication, in the order the query returns them.
        try (Cursor cursor = database.rawQuery("SELECT * FROM publications " + " WHERE product_id =" + productId, null, null)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                GedeonProductPublication publication = new GedeonProductPublication();
                publication.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
                publication.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                publication.setSourceUrl(cursor.getString(cursor.getColumnIndex("source_url")));
                publication.setId(cursor.getInt(cursor.getColumnIndex("id")));

                publications.add(publication);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publications;
    }

    public String getUseInstructions(int productId) {
        openDatabase();
        String instructions = null;
        // Returns null when no product matches or the column is null.
        try (Cursor cursor = database.rawQuery("SELECT use_instractions FROM products " + " WHERE id =" + productId, null, null)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                instructions = cursor.getString(cursor.getColumnIndex("use_instractions"));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instructions;
    }

    /**
     * Every query method calls this first. The helper is built once with the file name, schema
     * version 5, the full path and a version key, while getReadableDatabase runs on each call.
     */
    public GedeonProductRepository openDatabase() throws SQLException {
        if (dbHelper == null) {
            // Resolves to the app's data directory followed by /databases/gedeon.db.
            String path = context.getApplicationInfo().dataDir + "/databases/gedeon.db";
            dbHelper = new AssetDatabaseHelper(context, "gedeon.db", 5, path, "gedeon_database_version");
        }
        database = dbHelper.getReadableDatabase();
        return this;
    }
}
