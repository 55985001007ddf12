package ru.torlenia.activities.fennetra;

// Job 1.
// Picks symptoms in the list, opens the results, a disease's portraits and its details.

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.database.FenneTraDatabase;
import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class GeneticDiseasesSymptomsTest {

    @Test
    public void checkedSymptomsOpenMatchingDiseases() {
        ActivityController<GeneticDiseasesMainActivity> main =
                Robolectric.buildActivity(GeneticDiseasesMainActivity.class).setup();
        FenneTraDatabase.getInstance(main.get()).clearCheckedSymptoms();
        Shadows.shadowOf(main.get()).clearNextStartedActivities(); // the one-time demo
        // the list tab: open every category, then tick two symptoms
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        layout(list);
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View title = list.getChildAt(i).findViewById(R.id.layout_title);
            if (title != null) title.performClick();
        }
        layout(list);
        tick(list, "Пигментные пятна");
        tick(list, "Низкий рост");
        main.get().findViewById(R.id.fab_done).performClick();
        Intent results = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(GeneticDiseasesResultActivity.class.getName(), results.getComponent().getClassName());

        GeneticDiseasesResultActivity result = Robolectric.buildActivity(GeneticDiseasesResultActivity.class, results).setup().get();
        Shadows.shadowOf(result).clearNextStartedActivities(); // the one-time demo
        RecyclerView rows = result.findViewById(R.id.recycler_view);
        View disease = diseaseRow(rows);
        disease.findViewById(R.id.tv_cat_title).performClick(); // expands the row
        disease = diseaseRow(rows);

        disease.findViewById(R.id.btn_portraits).performClick();
        GeneticDiseasesPortraitsActivity portraits = Robolectric.buildActivity(GeneticDiseasesPortraitsActivity.class,
                Shadows.shadowOf(result).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Портреты пациентов: Нейрофиброматоз", ((TextView) portraits.findViewById(R.id.tvDescription)).getText().toString());

        disease.findViewById(R.id.btn_about).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Нейрофиброматоз", result.getTitle().toString());
    }

    private static void layout(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }

    private static void tick(View view, String symptom) {
        if (view instanceof CheckBox && symptom.contentEquals(((CheckBox) view).getText())) {
            ((CheckBox) view).setChecked(true);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tick(((ViewGroup) view).getChildAt(i), symptom);
        }
    }

    private static View diseaseRow(RecyclerView rows) {
        ShadowLooper.idleMainLooper();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_cat_title);
            if (rows.getChildAt(i).findViewById(R.id.btn_portraits) != null && "Нейрофиброматоз".contentEquals(title.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no disease shown");
    }
}
