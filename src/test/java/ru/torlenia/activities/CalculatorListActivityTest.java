/*
 * Signs in through StubAccounts before each test, then checks the two ways CalculatorListActivity
 * moves from body systems to calculators. In the default configuration the systems list is found
 * by CalculatorListFragment.TAG. Clicking a system adds a calculators list, and clicking a
 * calculator starts CalculatorActivity with its id. Under landscape tablet qualifiers, systems
 * stay in fragment_left and the chosen system's calculators appear in fragment_right.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.ListFragment;
import app.fragments.StubAccounts;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.calc.CalculatorSystem;

@RunWith(RobolectricTestRunner.class)
public class CalculatorListActivityTest {

    @Before
    public void signIn() throws Exception {
        StubAccounts.signedIn();
    }

    /** Body systems, then the calculators of one system, then a calculator opens. */
    @Test
    public void systemThenCalculatorOpensCalculatorScreen() {
        CalculatorListActivity activity = Robolectric.buildActivity(CalculatorListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListFragment systems = (ListFragment) activity.getSupportFragmentManager().findFragmentByTag(calculators.CalculatorListFragment.TAG);
        ListView list = systems.getListView();
        assertEquals("Сердечно-сосудистая система", ((CalculatorSystem) list.getAdapter().getItem(0)).name);

        // The ListView itself is passed as the clicked row view with position 0 and id 0, so the
        // listener must go by position and not by the view.
        list.performItemClick(list, 0, 0);
        ShadowLooper.idleMainLooper();
        // The last fragment in the manager's list is taken to be the calculators list just added.
        ListFragment calculators = (ListFragment) activity.getSupportFragmentManager().getFragments()
                .get(activity.getSupportFragmentManager().getFragments().size() - 1);
        ListView calcList = calculators.getListView();
        CalculatorData first = (CalculatorData) calcList.getAdapter().getItem(0);
        calcList.performItemClick(calcList, 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing "extra:id" fail unless the first calculator's id is
        // itself -1.
        assertEquals(first.id, started.getIntExtra("extra:id", -1));
    }

    /** On a tablet in landscape the systems stay on the left and the chosen system's calculators open on the right. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void landscapeTabletShowsSystemAndCalculatorsSideBySide() {
        CalculatorListActivity activity = Robolectric.buildActivity(CalculatorListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListFragment systems = (ListFragment) activity.getSupportFragmentManager().findFragmentById(ru.torlenia.R.id.fragment_left);
        // Clicks the second system, at position 1, whose calculators are checked on the right.
        systems.getListView().performItemClick(systems.getListView(), 1, 1);
        ShadowLooper.idleMainLooper();

        ListFragment right = (ListFragment) activity.getSupportFragmentManager().findFragmentById(ru.torlenia.R.id.fragment_right);
        // The left pane still holds the same fragment instance, so picking a system does not
        // replace the systems list.
        assertEquals(systems, activity.getSupportFragmentManager().findFragmentById(ru.torlenia.R.id.fragment_left));
        CalculatorData first = (CalculatorData) right.getListView().getAdapter().getItem(0);
        assertEquals("Клиренс креатинина по Кокрофту-Голту", first.name);
        // The title view shows the chosen system's name.
        assertEquals("Почки и мочевыводящие пути", ((android.widget.TextView) activity.findViewById(ru.torlenia.R.id.title)).getText().toString());
    }
}
