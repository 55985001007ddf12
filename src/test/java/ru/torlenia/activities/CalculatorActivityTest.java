package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    @Test
    public void bodyMassIndexShowsResultAndCategory() {
        // The Intent the program builds in SmpAppendixFragment.openCalculator / BaseCalculatorFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        intent.putExtra("extra:id", 1);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((CalculatorInputView) activity.findViewById(R.id.height)).setInputText("180");
        ((CalculatorInputView) activity.findViewById(R.id.weight)).setInputText("81");
        assertEquals("25.0 кг/м²", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        assertEquals(activity.getString(R.string.calc_result_msg_mass_3),
                ((TextView) activity.findViewById(R.id.result_desc)).getText().toString());
    }
}
