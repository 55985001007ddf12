package calculators;

// STAGED, outside src/test until the calculator set (bases, CalculatorActivity, id switch) lands.
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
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
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CalculatorActivity.class);
        intent.putExtra("extra:id", id);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // SIRS (id 44): two ticked criteria meet SIRS, one does not.
    @Test
    public void sirsNeedsTwoCriteria() {
        CalculatorActivity activity = open(44);
        ViewGroup footer = activity.findViewById(R.id.calc_footer);
        CheckBox first = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(0);
        CheckBox second = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(1);
        first.setChecked(true);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("Пациент не отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        second.setChecked(true);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("Пациент отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }
}
