/*
 * Checks two symptoms in the bundled database and reads the diagnostic list built from them, then
 * clears the checks. The checked symptoms are state the database keeps between calls, so the list
 * reflects whatever was checked before it is read.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.torlenia.models.fennetra.GenDiseaseItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenneTraDatabaseTest {

    @Test
    public void matchesDiseasesByCheckedSymptomsWithPercentages() {
        FenneTraDatabase database = FenneTraDatabase.getInstance(RuntimeEnvironment.getApplication());
        database.setSymptomChecked(1, true);
        database.setSymptomChecked(3, true);

        List<GenDiseaseItem> items = database.getDiagnosticItems();

        // "lpu" sorts before "free" in the descending diagnostics order.
        assertEquals("Болезнь Гоше", items.get(0).title);
        assertEquals(50, items.get(0).checkedPercentLocal);
        assertEquals(50, items.get(0).checkedPercentTotal);
        GenDiseaseItem nf = items.get(1);
        assertEquals(2, nf.checkedCount);
        assertEquals(3, nf.totalCount);
        // Two of three symptoms giving 66 rather than 67 shows that the percentage is truncated,
        // not rounded.
        assertEquals(66, nf.checkedPercentLocal);
        assertEquals(100, nf.checkedPercentTotal);
        assertEquals(GenDiseaseItem.GenDiseaseLevel.HIGH, nf.getLevel());
        // The titles of the checked symptoms are joined with a comma and a space.
        assertEquals("Пигментные пятна, Низкий рост", nf.getCheckedSymptoms());

        database.clearCheckedSymptoms();
        // After clearing, no checked symptom remains.
        assertFalse(database.hasCheckedSymptoms());
    }
}
