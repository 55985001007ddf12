package ru.torlenia.activities;

// DRAFT, parked outside src/test until CalculatorActivity, BaseCalculatorFragment and the
// id switch are in the build (it would break the shared test compile now).
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    @Test
    public void bodyMassIndexShowsResultAndCategory() {
        // The Intent the program builds in SmpAppendixFragment.openCalculator / BaseCalculatorFragment.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CalculatorActivity.class);
        intent.putExtra("extra:id", 1);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.height).findViewById(R.id.edit_input)).setText("180");
        ((EditText) activity.findViewById(R.id.weight).findViewById(R.id.edit_input)).setText("81");
        assertEquals("25.0 кг/м²", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        assertEquals(activity.getString(R.string.calc_result_msg_mass_3),
                ((TextView) activity.findViewById(R.id.result_desc)).getText().toString());
    }
}
