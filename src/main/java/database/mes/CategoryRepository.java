/*
 * Loads MES categories from the mes_categories table into the inherited items list and shares one
 * lazily created instance. loadCategories reads the table only while that list is empty, so later
 * calls return the already filled list without querying again.
 */
package database.mes;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.storage.IntIdListPresenterBase;

import ru.torlenia.models.mes.Category;

public class CategoryRepository extends IntIdListPresenterBase<Category> {

    private static CategoryRepository instance;

    public CategoryRepository(Context context) {
        super(context);
    }

    /**
     * The first call creates the instance with its context, and every later call returns that same
     * object and ignores its own context argument.
     */
    public static CategoryRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CategoryRepository.class) {
                if (instance == null) {
                    instance = new CategoryRepository(context);
                }
            }
        }
        return instance;
    }

    public ArrayList<Category> loadCategories() {
        // locals and items are the same list object, so rows added to items in the loop are what
        // this method returns. If the table has no rows, the list stays empty and the next call
        // queries again.
        ArrayList<Category> locals = items;

        if (locals.isEmpty()) {
            Category category = new Category();
            String[] fields = { "id", "code", "title" };
            Cursor c = database.query("mes_categories", fields,
                    null, null, null, null, null);

            try {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    category.id = c.getInt(0);
                    category.code = c.getString(1);
                    category.title = c.getString(2);
                    items.add(category);
                    // A fresh Category is created after each add, so each list entry is a separate
                    // object and not one object overwritten again and again.
                    category = new Category();
                    c.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return locals;
    }
}
