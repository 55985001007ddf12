/*
 * Opens the FmesRepository singleton and walks it from the roots to a standard. It compares that
 * standard with a search by ICD code and with its section flags.
 */
package app.pelleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesStandard;

/** The federal standards database opens through the SQLCipher stand-in and answers the browse and search queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FmesRepositoryTest {

    @Test
    public void browsesCategoriesAndSearchesStandardsByIcdCode() {
        // With a plain Application configured, the app's own application class is not started; the
        // repository is built from this context alone.
        FmesRepository repository = FmesRepository.getInstance(RuntimeEnvironment.getApplication());

        List<FmesCategory> roots = repository.getRootCategories();
        // The database opened here has two root categories.
        assertEquals(2, roots.size());
        // Takes the first child of the second root, then that child's first standard.
        FmesCategory child = repository.getCategories(roots.get(1).id).get(0);
        FmesStandard standard = repository.getStandardsByCategory(child.id).get(0);
        assertEquals(10, standard.avgTime);

        // a lower-case code matches as a substring of the standard's ICD-10 codes
        List<FmesStandard> found = repository.searchByIcd("j18");
        // Exactly one standard matches the code.
        assertEquals(1, found.size());
        assertEquals(standard.title, found.get(0).title);
        // hasDrugs and hasBloods report whether the standard has entries in each section.
        assertTrue(repository.hasDrugs(standard.id));
        assertFalse(repository.hasBloods(standard.id));
    }
}
