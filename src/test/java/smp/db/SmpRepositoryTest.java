/*
 * Checks SmpRepository through its singleton on a Robolectric Application. An ICD code lookup
 * yields one diagnosis with its title and its category's title, and a word search matches one
 * diagnosis for one word and none for the other. The tree for id 1 gives a different first entry
 * for each value of the boolean flag.
 */
package smp.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.torlenia.models.smp.SmpDiagnos;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmpRepositoryTest {

    @Test
    public void findsDiagnosisByIcdCodeAndSplitsItsSymptomsFromAdditionalOnes() {
        SmpRepository repository = SmpRepository.getInstance(RuntimeEnvironment.getApplication());

        List<SmpDiagnos> found = repository.searchDiagnosesByIcd("I21.4");
        assertEquals(1, found.size());
        assertEquals("Острый инфаркт миокарда", found.get(0).title);
        assertEquals("Острый коронарный синдром", found.get(0).category.title);

        // Word search covers top-level diagnoses only.
        assertEquals(1, repository.searchDiagnoses("инфаркт").size());
        assertEquals(0, repository.searchDiagnoses("шок").size());

        // The same id gives one first entry with false and another with true. The true list holds
        // the shock title that the word search above does not find.
        assertEquals("Боль за грудиной", repository.getDiagnosesTree(1, false).get(0).title);
        assertEquals("Кардиогенный шок", repository.getDiagnosesTree(1, true).get(0).title);
    }
}
