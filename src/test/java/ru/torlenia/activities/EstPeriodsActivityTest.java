/*
 * Checks EstPeriodsActivity, a ViewPager of list fragments that steps from a disease class down to
 * a diagnosis page listing its treatment periods. One test starts the activity as the handbook
 * list does and clicks through each level, and every click fills the next page of the
 * FragmentTabAdapter. The other test searches by code from the root list and reaches the periods
 * page at index 1.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.FragmentTabAdapter;
import app.fragments.StubAccounts;
import ru.torlenia.R;

/** A diagnosis, browsed to or found by code, shows its treatment periods. */
@RunWith(RobolectricTestRunner.class)
public class EstPeriodsActivityTest {

    /**
     * performItemClick needs a row view, so the adapter builds one for the position; the main
     * looper is then idled so the click's fragment work is done before the next page is read.
     */
    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesToADiagnosisAndSeesItsPeriods() {
        // Same extras as a start from the handbook list; this test does not sign in, unlike the
        // search test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstPeriodsActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        EstPeriodsActivity activity = Robolectric.buildActivity(EstPeriodsActivity.class, intent).setup().get();
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();

        click((ListFragment) pages.getItem(0), 0); // Болезни органов дыхания
        click((ListFragment) pages.getItem(1), 0); // J00-J06
        click((ListFragment) pages.getItem(2), 1); // J02

        // After three clicks the periods page is index 3; every period line ends with a newline,
        // the last one included.
        TextView periods = pages.getItem(3).getView().findViewById(R.id.tv_periods);
        assertEquals("Без осложнений: 7 дней\nС осложнениями: 10-14 дней\n", periods.getText().toString());
    }

    @Test
    public void findsADiagnosisByCode() throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        EstPeriodsActivity activity = Robolectric.buildActivity(EstPeriodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EstPeriodsActivity.class)).setup().get();
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        ListFragment root = (ListFragment) pages.getItem(0);
        // The code search puts the single match straight into the root list, so one click opens
        // the periods page at index 1 instead of index 3.
        ICDActivityTest.search(activity, "I10", () -> root.getListAdapter().getCount() == 1);
        click(root, 0);

        TextView periods = pages.getItem(1).getView().findViewById(R.id.tv_periods);
        assertEquals("Гипертонический криз: 7-10 дней\n", periods.getText().toString());
    }
}
