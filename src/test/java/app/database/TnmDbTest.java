package app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.torlenia.models.tnm.TnmItem;

/** The bundled TNM database opens through the SQLCipher stand-in; a localisation has its T, N, M and stage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TnmDbTest {

    @Test
    public void readsLocalisationsOfACategoryAndFindsThemInAnyCase() {
        TnmDb db = TnmDb.getInstance(RuntimeEnvironment.getApplication());

        int categoryId = db.getCategories().get(0).id;
        TnmItem stomach = db.getItemsByCategory(categoryId).get(0);
        assertEquals("Желудок", stomach.title);
        assertEquals(stomach.stage, db.getItem(stomach.id).stage);
        // title_upper is matched with the query upper-cased
        assertEquals("Пищевод", db.searchItems("пищев").get(0).title);
    }
}
