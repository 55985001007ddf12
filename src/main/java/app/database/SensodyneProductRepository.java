package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.storage.AssetDatabaseHelper;
import app.storage.PartnerProductProvider;
import ru.torlenia.models.PartnerProduct;

/**
 * Sensodyne product catalogue read from the bundled sensodyne.db asset.
 */
public class SensodyneProductRepository implements PartnerProductProvider {

    private static volatile SensodyneProductRepository instance;

    protected final Context context;
    protected static SQLiteDatabase database;
    private AssetDatabaseHelper dbHelper;

    private SensodyneProductRepository(Context context) {
        this.context = context;
    }

    public static SensodyneProductRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (SensodyneProductRepository.class) {
                if (instance == null) instance = new SensodyneProductRepository(context);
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

    public SensodyneProductRepository openDatabase() throws SQLException {
        if (dbHelper == null) {
            String path = context.getApplicationInfo().dataDir + "/databases/sensodyne.db";
            dbHelper = new AssetDatabaseHelper(context, "sensodyne.db", 1, path, "sensodyne_database_version");
        }
        database = dbHelper.getReadableDatabase();
        return this;
    }
}
