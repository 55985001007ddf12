/*
 * Looks up entries of the icd10 table: fetching by id, listing the children or roots of the parent
 * tree, walking up to a named ancestor, and searching by code or name. Every lookup funnels
 * through query, which selects a fixed column list and maps each row with mapRow. The database
 * handle and ensureOpen come from BaseDatabase. One instance is shared, created by the first
 * getInstance call.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import je.BaseDatabase;
import ru.torlenia.models.icd.IcdItem;

public class IcdDatabase extends BaseDatabase<IcdItem> {

    private static volatile IcdDatabase instance;

    private IcdDatabase(Context context) {
        super(context);
    }

    private List<IcdItem> findWhere(String whereString) {
        return query(whereString, null);
    }

    /**
     * Selects the fixed columns with a raw where clause and an optional order. An empty result
     * gives an empty list, and a row that fails to map ends the loop with the rows read so far
     * kept.
     */
    private List<IcdItem> query(String whereString, String orderString) {
        ensureOpen();
        List<IcdItem> items = new ArrayList<>();

        Cursor cursor = database.query(getTableName(), getColumns(), whereString, null, null, null, orderString);

        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                items.add(mapRow(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return items;
    }

    /**
     * Order matters here, because mapRow reads these as positions 0 to 6.
     */
    private String[] getColumns() {
        return new String[]{
                Icd10Entry.COLUMN_NAME_ID,
                Icd10Entry.COLUMN_NAME_CODE,
                Icd10Entry.COLUMN_NAME_TITLE,
                Icd10Entry.COLUMN_NAME_PARENT_ID,
                Icd10Entry.COLUMN_NAME_ADDL_CODE,
                Icd10Entry.COLUMN_NAME_NAME_UPPER,
                Icd10Entry.COLUMN_NAME_ACTUAL,
        };
    }

    private IcdItem mapRow(Cursor cursor) {
        IcdItem item = new IcdItem();
        item.id = cursor.getInt(0);
        item.code = cursor.getString(1);
        item.name = cursor.getString(2);
        // A NULL parent, which getRoots treats as a root, becomes 0.
        if (cursor.isNull(3)) {
            item.parentId = 0;
        } else {
            item.parentId = cursor.getInt(3);
        }
        // addl_code 1 appends + and 2 appends * to the code, so code X with addl_code 2 becomes
        // X*. Any other value leaves the code unchanged.
        if (cursor.getInt(4) == 1) {
            item.code = item.code + "+";
        } else if (cursor.getInt(4) == 2) {
            item.code = item.code + "*";
        }
        item.nameUpper = cursor.getString(5);
        // Only a value of 1 counts as actual.
        item.actual = cursor.getInt(6) == 1;

        return item;
    }

    public static IcdDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (IcdDatabase.class) {
                if (instance == null) {
                    instance = new IcdDatabase(context);
                }
            }
        }
        return instance;
    }

    private String getTableName() {
        return Icd10Entry.TABLE_NAME;
    }

    /**
     * The id must exist, because an empty result makes get(0) throw IndexOutOfBoundsException.
     */
    public IcdItem getById(int id) {
        return findWhere(Icd10Entry.COLUMN_NAME_ID + " = " + id).get(0);
    }

    public ArrayList<IcdItem> getChildren(int parentId) {
        // The cast holds because query always builds an ArrayList.
        return (ArrayList<IcdItem>) findWhere(Icd10Entry.COLUMN_NAME_PARENT_ID + " = " + parentId);
    }

    public List<IcdItem> getRoots() {
        return findWhere(Icd10Entry.COLUMN_NAME_PARENT_ID + " is null");
    }

    /**
     * Walks up parent links, one query per step, until name_upper contains an opening parenthesis,
     * and returns that entry, which may be the starting one. Every step needs an existing row,
     * because each lookup takes get(0).
     */
    public IcdItem getNamedAncestor(int id) {
        IcdItem item = findWhere(Icd10Entry.COLUMN_NAME_ID + " = " + id).get(0);
        while (!item.nameUpper.contains("(")) {
            item = findWhere(Icd10Entry.COLUMN_NAME_ID + " = " + item.parentId).get(0);
        }
        return item;
    }

    public List<IcdItem> findByCode(String code) {
        // quotes are doubled so the input stays inside the SQL string literal
        return query(Icd10Entry.COLUMN_NAME_CODE + " like '%" + code.toUpperCase().replace("'", "''") + "%' collate nocase", Icd10Entry.COLUMN_NAME_ACTUAL + " desc");
    }

    /**
     * The input is upper-cased to match name_upper, and quotes are doubled as in findByCode.
     * Rows marked actual come first.
     */
    public List<IcdItem> findByName(String name) {
        return query(Icd10Entry.COLUMN_NAME_NAME_UPPER + " like '%" + name.toUpperCase().replace("'", "''") + "%'", Icd10Entry.COLUMN_NAME_ACTUAL + " desc");
    }

    public boolean hasChildren(int id) {
        // Runs the full children query only to test whether it is empty.
        return !findWhere(Icd10Entry.COLUMN_NAME_PARENT_ID + " = " + id).isEmpty();
    }

    private static class Icd10Entry {
        private Icd10Entry() {}
        private static final String TABLE_NAME = "icd10";
        private static final String COLUMN_NAME_ID = "id";
        private static final String COLUMN_NAME_CODE = "code";
        private static final String COLUMN_NAME_TITLE = "title";
        private static final String COLUMN_NAME_PARENT_ID = "parent_id";
        private static final String COLUMN_NAME_ADDL_CODE = "addl_code";
        private static final String COLUMN_NAME_NAME_UPPER = "name_upper";
        private static final String COLUMN_NAME_ACTUAL = "actual";
    }
}
