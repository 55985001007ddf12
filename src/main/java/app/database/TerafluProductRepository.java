package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.storage.AssetDatabaseHelper;
import app.storage.PartnerProductProvider;
import ru.torlenia.models.PartnerProduct;

/**
 * Teraflu product catalogue read from the bundled teraflu.db asset.
 */
public class TerafluProductRepository implements PartnerProductProvider {

    private static volatile TerafluProductRepository instance;

    protected final Context context;
    protected static SQLiteDatabase database;
    private AssetDatabaseHelper dbHelper;

    private TerafluProductRepository(Context context) {
        this.context = context;
    }

    public static TerafluProductRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (TerafluProductRepository.class) {
                if (instance == null) instance = new TerafluProductRepository(context);
            }
        }
        return instance;
    }

    /**
     * Returns null when no row matches or the query fails.
     */
    @Override
    public PartnerProduct getPartnerProduct(int productId) {
        openDatabase();
        PartnerProduct product = null;
        try (Cursor cursor = database.rawQuery("SELECT id, title, description FROM products WHERE id = ?", new String[]{String.valueOf(productId)})) {
            if (cursor.moveToFirst()) {
                product = new PartnerProduct();
                product.setId(cursor.getInt(cursor.getColumnIndex("id")));
                product.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    public TerafluProductRepository openDatabase() throws SQLException {
        if (dbHelper == null) {
            String path = context.getApplicationInfo().dataDir + "/databases/teraflu.db";
            dbHelper = new AssetDatabaseHelper(context, "teraflu.db", 1, path, "teraflu_database_version");
        }
        database = dbHelper.getReadableDatabase();
        return this;
    }
}
