/*
 * Fills the new favorites tables: it always creates a default category first. If the legacy
 * favorite.sqlite file exists, it copies every legacy favorite into that category as a link row
 * and then deletes the file. Legacy items are read through FavoritesLoader by type code, turned
 * into AppLink paths and written in one transaction. The number of copied items decides whether
 * initFavoritesTable is called afterwards.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import ru.torlenia.R;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.favorite.FavoriteCategory;
import ru.torlenia.models.favorite.FavoriteItem;

public class FavoritesMigration {

    public static void migrate(Context context, SQLiteDatabase database) {
        String defaultCategoryId = createDefaultCategory(context, database);

        // The legacy file is deleted even when nothing was copied, so a later run takes the else
        // branch.
        if (hasLegacyDatabase(context, "favorite.sqlite")) {
            int favoritesCopied = copyFavorites(context, database, defaultCategoryId);
            if (favoritesCopied == 0) {
                initFavoritesTable(defaultCategoryId, database);
            }
            // deleting old database
            context.deleteDatabase("favorite.sqlite");
        } else {
            initFavoritesTable(defaultCategoryId, database);
        }
    }

    private static void initFavoritesTable(String defaultCategoryId, SQLiteDatabase database) {
        FavoritesDao.FavoritesTable table = FavoritesDao.FavoritesTable.getInstance();
    }

    private static boolean hasLegacyDatabase(Context context, String name) {
        return context.getDatabasePath(name).exists();
    }

    /**
     * Перебирает избранное из старой базы и строит для него ссылки
     * @return количество обработанных элементов
     */
    public static int copyFavorites(Context context, SQLiteDatabase database, String defaultCategoryId) {
        FavoritesDao.FavoritesTable table = FavoritesDao.FavoritesTable.getInstance();

        // All inserts share one transaction. If anything throws before setTransactionSuccessful,
        // endTransaction rolls back every insert and the exception propagates.
        database.beginTransaction();
        int favoritesCopied = 0;

        try {
            FavoritesLoader loader = FavoritesLoader.getInstance(context);
            loader.open();

            int[] typeCodes = FavoritesLoader.getTypeCodes();
            new Random();

            for (int typeCode : typeCodes) {

                ArrayList<FavoriteItem> items = loader.getFavorites(typeCode);
                AppLink.Type type = FavoritesLoader.typeForCode(typeCode);

                // Items whose type code has no AppLink.Type are skipped and not counted.
                if (type != null) {
                    for (FavoriteItem item : items) {
                        favoritesCopied++;
                        // A negative id marks a category: the link takes the absolute id and is
                        // flagged as a category, as it is when level is above 0. For example, id
                        // -12 at level 0 gives item id "12" as a category, and id 7 at level 0
                        // gives a plain item "7".
                        AppLink link = new AppLink.Builder(type)
                                .setItemId(String.valueOf(Math.abs(item.id)))
                                .setAsCategory(item.id < 0 || item.level > 0)
                                .buildLink();
                        ContentValues values = new ContentValues();
                        // Each copied row gets a fresh local_uid (the primary key), a white color
                        // and the default category; uid and the timestamps are left unset.
                        values.put("local_uid", UUID.randomUUID().toString());
                        values.put("item_title", item.title);
                        values.put("item_path", link.toString());
                        values.put("color", "#ffffff");
                        values.put("category_id", defaultCategoryId);
                        database.insert(table.getTableName(), null, values);
                    }
                }
            }

            loader.close();

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return favoritesCopied;
    }


    /**
     * Inserted before any favorite so its id can be stored as category_id. toContentValues writes
     * only the id and the title, so the Date here is not stored.
     */
    private static String createDefaultCategory(Context context, SQLiteDatabase database) {
        FavoriteCategory category = new FavoriteCategory(
                UUID.randomUUID().toString(),
                context.getString(R.string.favorite_default_category_title),
                new Date(),
                new ArrayList<>()
        );

        database.insert("favorite_categories", null, FavoritesDao.FavoriteCategoriesTable.getInstance().toContentValues(category));

        return category.getId();
    }
}
