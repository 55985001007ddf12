/*
 * Reads the user's favorites and favorite categories from the database that AppDb holds. Each
 * table is described by a singleton TableMapper giving its name, its columns and a map(Cursor)
 * that turns one row into a model. queryItems opens the database, runs the query for any mapper
 * and collects the mapped rows. getFavoritesWithCategories instead runs raw SQL that merges rows
 * sharing an item path. The nested table classes also hold the CREATE TABLE statements and the
 * category-to-ContentValues conversion that FavoritesMigration uses.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import mapper.RowMapper;
import ru.torlenia.models.favorite.Favorite;
import ru.torlenia.models.favorite.FavoriteCategory;

/**
 * Хранилище избранного пользователя
 */
public class FavoritesDao extends AppDb {
    /**
     * Set once by getInstance; only the Context from the first call is kept.
     */
    protected static FavoritesDao instance;

    protected FavoritesDao(Context context) {
        super(context);
    }

    /**
     * Calls AppDb.open() first so the inherited database field is ready; where and orderBy go
     * straight into the query without bound arguments. A read error is logged, and the rows mapped
     * so far are returned.
     */
    private <E> List<E> queryItems(TableMapper<E> table, String where, String orderBy) {
        AppDb.open();

        List<E> result = new ArrayList<>();

        Cursor cursor = database.query(table.getTableName(), table.getColumns(), where, null, null, null, orderBy);
        try {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                result.add(table.map(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return result;
    }

    public static FavoritesDao getInstance(Context context) {
        if (instance == null) {
            synchronized (FavoritesDao.class) {
                if (instance == null) {
                    instance = new FavoritesDao(context);
                }
            }
        }

        return instance;
    }

    public List<FavoriteCategory> getAllCategories() {
        return getCategories(SortOrder.BY_TITLE_ABC);
    }

    public List<FavoriteCategory> getCategories(SortOrder order) {
        FavoriteCategoriesTable categoriesTable = FavoriteCategoriesTable.getInstance();
        // Only BY_TITLE_ABC sorts by title; any other value, including null, sorts by created_at
        // ascending.
        return queryItems(categoriesTable, null, order == SortOrder.BY_TITLE_ABC ? "title" : "created_at");
    }

    public List<Pair<Favorite, Set<String>>> getFavoritesWithCategories() {
        AppDb.open();
        // Grouping by item_path yields one result per path. GROUP_CONCAT joins the category_id of
        // every row in the group, and item_title and color come from one of those rows. For
        // example, two rows with path p and categories a and b give one Favorite for p with the
        // set {a, b}.
        String query = "SELECT item_title, color, item_path, GROUP_CONCAT(category_id, ',') FROM favorites GROUP BY item_path";
        Cursor cursor = database.rawQuery(query, null);
        List<Pair<Favorite, Set<String>>> items = new ArrayList<>();

        try {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // A new random id is made for each row on every call, so the ids differ between
                // calls and do not come from the uid column.
                String uuid = UUID.randomUUID().toString();
                Favorite favorite = new Favorite(uuid, cursor.getString(0), cursor.getString(1), cursor.getString(2));
                String categoriesString = cursor.getString(3);
                // Splitting on commas undoes GROUP_CONCAT, and the HashSet drops repeated category
                // ids.
                List<String> categoryIds = Arrays.asList(categoriesString.split(","));
                items.add(new Pair<>(favorite, new HashSet<>(categoryIds)));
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
     * Both orders are ascending; getCategories treats BY_CREATED_AT_ABC as the non-title case.
     */
    public enum SortOrder {
        BY_TITLE_ABC,
        BY_CREATED_AT_ABC
    }

    public static class FavoriteCategoriesTable implements TableMapper<FavoriteCategory> {

        private static volatile FavoriteCategoriesTable instance;
        private final String[] columns = new String[] {
                "uid",
                "local_uid",
                "title",
                "created_at",
                "updated_at",
        };

        /**
         * local_uid is the primary key, so a second row with the same local_uid is rejected.
         */
        public static void createTable(SQLiteDatabase database) {

            String TABLE = "CREATE TABLE favorite_categories( uid  TEXT, local_uid  TEXT, title  TEXT, created_at  INTEGER, updated_at  INTEGER,  PRIMARY KEY (local_uid  )  );";

            database.execSQL(TABLE);
        }

        public static FavoriteCategoriesTable getInstance() {
            if (instance == null) {
                synchronized (FavoriteCategoriesTable.class) {
                    if (instance == null) {
                        instance = new FavoriteCategoriesTable();
                    }
                }
            }

            return instance;
        }

        @Override
        public String getTableName() {
            return "favorite_categories";
        }

        @Override
        public String[] getColumns() {
            return columns;
        }

        /**
         * The id goes to both uid and local_uid, with the title. The other columns are left to
         * their defaults.
         */
        public ContentValues toContentValues(FavoriteCategory category) {
            ContentValues values = new ContentValues();
            values.put("uid", category.getId());
            values.put("local_uid", category.getId());
            values.put("title", category.getTitle());

            return values;
        }

        @Override
        public FavoriteCategory map(Cursor cursor) {
            String localUid = cursor.getString(1);
            String title = cursor.getString(2);
            Date createdAt = new Date(cursor.getLong(3));

            return new FavoriteCategory(localUid, title, createdAt, new ArrayList<>());
        }
    }

    public static class FavoritesTable implements TableMapper<Favorite> {

        private static volatile FavoritesTable instance;
        private final String[] columns = new String[] {
                "uid",
                "local_uid",
                "item_title",
                "item_path",
                "color",
                "category_id",
                "created_at",
                "updated_at",
        };

        public static void createTable(SQLiteDatabase database) {

            String TABLE = "CREATE TABLE favorites( uid  TEXT, local_uid  TEXT, item_title  TEXT, item_path  TEXT, color  TEXT, category_id  TEXT, created_at  INTEGER, updated_at  INTEGER,  PRIMARY KEY (local_uid  )  );";

            database.execSQL(TABLE);
        }

        public static FavoritesTable getInstance() {
            if (instance == null) {
                synchronized (FavoritesTable.class) {
                    if (instance == null) {
                        instance = new FavoritesTable();
                    }
                }
            }

            return instance;
        }

        @Override
        public String getTableName() {
            return "favorites";
        }

        @Override
        public String[] getColumns() {
            return columns;
        }

        @Override
        public Favorite map(Cursor cursor) {
            String uid = cursor.getString(0);
            String itemTitle = cursor.getString(2);
            String color = cursor.getString(4);
            String itemPath = cursor.getString(3);

            return new Favorite(uid, itemTitle, color, itemPath);
        }
    }

    /**
     * Adds nothing to RowMapper. The implementations override getTableName, getColumns and map
     * from it, and queryItems uses all three.
     */
    public interface TableMapper<E> extends RowMapper<E> {}

}
