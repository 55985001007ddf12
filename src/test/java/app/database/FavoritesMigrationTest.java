/*
 * Writes one calculator row into the legacy favorites database and resets the static state that
 * keeps the app database open. It then opens the favorites DAO and expects that row as the first
 * favorite, filed in the first category. The legacy file must be gone afterwards.
 */
package app.database;

// Favorites kept by an older
// version in favorite.sqlite are copied once into medapp.db when it is first created.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.models.favorite.Favorite;

@RunWith(RobolectricTestRunner.class)
public class FavoritesMigrationTest {

    @Test
    public void legacyCalculatorBecomesAFavoriteOfTheDefaultGroup() throws ReflectiveOperationException {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase legacy = new FavoriteDatabaseHelper(context).getWritableDatabase();
        // The name becomes the favorite's title, and the table name becomes its link type.
        legacy.execSQL("INSERT INTO calculators (id, name, add_date, spec, system) VALUES (7, 'Шкала Глазго', 0, 1, 1)");
        legacy.close();

        // medapp.db is opened once a process: forget the one an earlier test opened
        for (String kept : new String[]{"dbHelper", "initialized"}) {
            java.lang.reflect.Field field = AppDb.class.getDeclaredField(kept);
            field.setAccessible(true);
            // initialized becomes false and dbHelper becomes null, so the next getInstance creates
            // the app database again instead of reusing it.
            field.set(null, kept.equals("initialized") ? false : null);
        }
        // The DAO singleton is cleared as well, so getInstance builds a new one rather than
        // returning an earlier instance.
        FavoritesDao.instance = null;
        FavoritesDao dao = FavoritesDao.getInstance(context);
        String groupId = dao.getAllCategories().get(0).getId();
        List<Pair<Favorite, Set<String>>> favorites = dao.getFavoritesWithCategories();

        assertEquals("Шкала Глазго", favorites.get(0).first.getTitle());
        assertEquals("calculators", favorites.get(0).first.getLink().getType().name());
        // The migrated favorite belongs to exactly one category, the first one returned.
        assertEquals(Set.of(groupId), favorites.get(0).second);
        assertFalse(context.getDatabasePath("favorite.sqlite").exists());
    }
}
