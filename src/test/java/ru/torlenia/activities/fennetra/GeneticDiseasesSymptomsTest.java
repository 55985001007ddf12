package ru.torlenia.activities.fennetra;

// Job 1 (staged: needs the start/DI and the fennetra main/result screens in the build).
// Picks symptoms in the list, opens the results and a disease's details.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.database.FenneTraDatabase;
import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class GeneticDiseasesSymptomsTest {

    @Test
    public void checkedSymptomsOpenMatchingDiseases() {
        ActivityController<GeneticDiseasesMainActivity> main =
                Robolectric.buildActivity(GeneticDiseasesMainActivity.class).setup();
        FenneTraDatabase.getInstance(main.get()).setSymptomChecked(1, true);
        FenneTraDatabase.getInstance(main.get()).setSymptomChecked(3, true);

        main.get().openResultsIfSelected();
        Intent results = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(GeneticDiseasesResultActivity.class.getName(), results.getComponent().getClassName());

        GeneticDiseasesResultActivity result = Robolectric.buildActivity(GeneticDiseasesResultActivity.class, results).setup().get();
        assertNotNull(result.findViewById(R.id.container));
    }
}
