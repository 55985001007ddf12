package calculators;

// STAGED, outside src/test until the calculator set (bases, CalculatorActivity, id switch) lands.
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsNZTest {

    private CalculatorActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        intent.putExtra("extra:id", id);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // SIRS (id 44): two ticked criteria meet SIRS, one does not.
    @Test
    public void sirsNeedsTwoCriteria() {
        CalculatorActivity activity = open(44);
        ViewGroup footer = activity.findViewById(R.id.calc_container);
        CheckBox first = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(0);
        CheckBox second = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(1);
        first.performClick();
        activity.findViewById(R.id.calculate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Пациент не отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        second.performClick();
        activity.findViewById(R.id.calculate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Пациент отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

    // PASI (id 233): (erythema + induration + scaling) x area score x region weight, summed.
    @Test
    public void pasiWeighsHeadRegionByOneTenth() {
        CalculatorActivity activity = open(233);
        java.util.List<ru.torlenia.views.calculator.CalculatorSpinner> spinners = new java.util.ArrayList<>();
        collectSpinners(activity.findViewById(R.id.calc_container), spinners);
        for (ru.torlenia.views.calculator.CalculatorSpinner spinner : spinners) {
            spinner.selectPosition(0);
        }
        // head and neck: area spinner, then erythema, induration, scaling
        spinners.get(0).selectPosition(2);
        spinners.get(1).selectPosition(1);
        spinners.get(2).selectPosition(1);
        spinners.get(3).selectPosition(1);
        ShadowLooper.idleMainLooper();
        assertEquals("PASI: 0.6", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

    private static void collectSpinners(android.view.View view, java.util.List<ru.torlenia.views.calculator.CalculatorSpinner> out) {
        if (view instanceof ru.torlenia.views.calculator.CalculatorSpinner) {
            out.add((ru.torlenia.views.calculator.CalculatorSpinner) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSpinners(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
