package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Services come 20 to a page; a search runs by code or by title, and quotes in it stay literal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MedServiceDatabaseTest {

    @Test
    public void pagesAndSearches() {
        MedServiceDatabase db = MedServiceDatabase.getInstance(RuntimeEnvironment.getApplication());

        assertEquals(20, db.getServicesPage(0, 20).size());
        assertEquals("A01.21.001", db.getServicesPage(1, 20).get(0).getCode());
        assertFalse(db.findByCode("a01.10").get(0).isActual());
        assertEquals("A01.07.001", db.findByTitle("кардиолог").get(0).getCode());
        assertEquals(0, db.findByTitle("o'brien").size());
    }
}
