/*
 * Looks up one product by id in a per-partner asset database whose file name and version key both
 * derive from the name a subclass passes in.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import app.storage.AssetDatabaseHelper;
import app.storage.PartnerProductProvider;
import ru.torlenia.models.PartnerProduct;

/**
 * A partner's product catalogue (id, title, description) read from a bundled asset database.
 */
abstract class CatalogueProductRepository implements PartnerProductProvider {

    private final AssetDatabaseHelper dbHelper;

    CatalogueProductRepository(Context context, String name) {
        // For the name "x", this opens dataDir/databases/x.db with the version key
        // x_database_version.
        String path = context.getApplicationInfo().dataDir + "/databases/" + name + ".db";
        dbHelper = new AssetDatabaseHelper(context, name + ".db", 1, path, name + "_database_version");
    }

    /**
     * Returns null when no row matches or the query fails.
     */
    @Override
    public PartnerProduct getPartnerProduct(int productId) {
        PartnerProduct product = null;
        // The id is bound as a query argument and the cursor is closed by try-with-resources; only
        // the first matching row is read.
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT id, title, description FROM products WHERE id = ?", new String[]{String.valueOf(productId)})) {
            if (cursor.moveToFirst()) {
                product = new PartnerProduct();
                product.setId(cursor.getInt(cursor.getColumnIndex("id")));
                product.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown.
            e.printStackTrace();
        }
        return product;
    }
}
