package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.ListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.calc.CalculatorSystem;

@RunWith(RobolectricTestRunner.class)
public class CalculatorListActivityTest {

    /** Body systems, then the calculators of one system, then a calculator opens. */
    @Test
    public void systemThenCalculatorOpensCalculatorScreen() {
        CalculatorListActivity activity = Robolectric.buildActivity(CalculatorListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListFragment systems = (ListFragment) activity.getSupportFragmentManager().findFragmentByTag(calculators.CalculatorListFragment.TAG);
        ListView list = systems.getListView();
        assertEquals("Сердечно-сосудистая система", ((CalculatorSystem) list.getAdapter().getItem(0)).name);

        list.performItemClick(list, 0, 0);
        ShadowLooper.idleMainLooper();
        ListFragment calculators = (ListFragment) activity.getSupportFragmentManager().getFragments()
                .get(activity.getSupportFragmentManager().getFragments().size() - 1);
        ListView calcList = calculators.getListView();
        CalculatorData first = (CalculatorData) calcList.getAdapter().getItem(0);
        calcList.performItemClick(calcList, 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first.id, started.getIntExtra("extra:id", -1));
    }
}
