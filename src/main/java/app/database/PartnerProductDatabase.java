/*
 * Reads partner products, their components and instruction texts from a bundled SQLite file
 * through a single shared instance. Each query method calls open first, which builds the
 * AssetDatabaseHelper once and then fetches a readable database into a static field shared by all
 * calls. Product, component and instruction lookups are separate calls: getProduct yields the
 * instructionId that getInstructionText expects. Errors inside a query are printed and the method
 * returns what it has so far, null or an empty list.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.storage.AssetDatabaseHelper;
import app.storage.PartnerProductProvider;
import ru.torlenia.models.NestleComponent;
import ru.torlenia.models.NestleProduct;
import ru.torlenia.models.PartnerProduct;

public class PartnerProductDatabase implements PartnerProductProvider {

    private volatile static PartnerProductDatabase instance;
    /**
     * Static, so it holds the database from the latest open call for every instance; nothing in
     * this class closes it.
     */
    protected static SQLiteDatabase database;
    protected final Context context;
    /**
     * Created lazily on the first open call and reused afterwards.
     */
    private AssetDatabaseHelper openHelper;

    private PartnerProductDatabase(Context context) {
        this.context = context;
    }

    public static PartnerProductDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (PartnerProductDatabase.class) {
                if (instance == null) {
                    instance = new PartnerProductDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Satisfies PartnerProductProvider by returning the NestleProduct from getProduct, which is
     * null when no row has that id.
     */
    @Override
    public PartnerProduct getPartnerProduct(int productId) {
        return getProduct(productId);
    }

    public NestleProduct getProduct(int productId) {
        open();
        NestleProduct product = null;

        // The id is an int, so joining it into the SQL text cannot add other SQL.
        try (Cursor rawQuery = database.rawQuery("SELECT id, title, description, instructionId FROM products WHERE id =" + productId, null, null)) {
            rawQuery.moveToFirst();

            // If several rows matched, only the last one would be kept; with no rows the loop
            // never runs and product stays null.
            while (!rawQuery.isAfterLast()) {
                product = new NestleProduct();
                product.setId(rawQuery.getInt(rawQuery.getColumnIndex("id")));
                product.setInstructionId(rawQuery.getInt(rawQuery.getColumnIndex("instructionId")));
                product.setTitle(rawQuery.getString(rawQuery.getColumnIndex("title")));
                product.setDescription(rawQuery.getString(rawQuery.getColumnIndex("description")));
                rawQuery.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    public List<NestleComponent> getComponents(int productId) {
        open();
        List<NestleComponent> components = new ArrayList<>();
        // The CASE joins title and measure, e.g. title "Milk" and measure "200 ml" give "Milk, 200
        // ml"; a null measure leaves the title alone.
        String query = "SELECT  product_id , CASE WHEN  measure IS NULL THEN title ELSE title ||  ', ' || measure END title, quantity FROM components WHERE product_id=" + productId;

        try (Cursor rawQuery = database.rawQuery(query, null, null)) {
            rawQuery.moveToFirst();

            while (!rawQuery.isAfterLast()) {
                NestleComponent component = new NestleComponent();
                component.setProductId(rawQuery.getInt(rawQuery.getColumnIndex("product_id")));
                component.setTitle(rawQuery.getString(rawQuery.getColumnIndex("title")));
                // Quantity is read as a string, so any text stored there is kept as it is.
                component.setQuantity(rawQuery.getString(rawQuery.getColumnIndex("quantity")));
                components.add(component);
                rawQuery.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return components;
    }

    public String getInstructionText(int instructionId) {
        open();
        String text = null;
        String query = "SELECT text FROM instructions  WHERE id =" + instructionId;

        // Returns null when no instruction has that id or the query fails.
        try (Cursor rawQuery = database.rawQuery(query, null, null)) {
            rawQuery.moveToFirst();
            while (!rawQuery.isAfterLast()) {
                text = rawQuery.getString(rawQuery.getColumnIndex("text"));
                rawQuery.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public PartnerProductDatabase open() throws SQLException {

        if (openHelper == null) {
            // The file path sits under the app's own data directory, in its databases folder.
            String dbPath = context.getApplicationInfo().dataDir + "/databases/nestle.sqlite";
            openHelper = new AssetDatabaseHelper(context, "nestle.sqlite", 14,
                    dbPath, "nestle_database_version");
        }

        // Runs on every call, even after the helper exists, so each query works on a database
        // returned by the helper.
        database = openHelper.getReadableDatabase();
        return this;
    }

}
