/*
 * Robolectric tests of the emergency care handbook, whose view pager grows page by page:
 * categories, subcategories, diagnoses, then a diagnosis and whatever is opened from it. A shared
 * click helper taps a list row and drains the main looper. top returns the pager's last page,
 * which is where each newly opened screen appears. openByIcdCode signs in, runs the search helper
 * shared with the ICD test until the first page lists diagnoses, and opens the first one. The
 * tests cover browsing, the algorithm, tactic and table views, an appendix naming a calculator,
 * and the nested symptom adapter on its own.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.FragmentTabAdapter;
import app.ui.smp.SmpAppendixFragment;
import app.ui.smp.SmpCategoryFragment;
import app.ui.smp.SmpDiagnosisFragment;
import app.ui.smp.SmpDiagnosisTableFragment;
import app.ui.smp.SmpTacticFragment;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.models.smp.SmpDiagnos;
import smp.NestedSymptomAdapter;

/** Job: emergency care: categories, diagnoses found by ICD code, algorithm, tactic, table and appendices. */
@RunWith(RobolectricTestRunner.class)
public class SmpActivityTest {

    /**
     * Works like the standards test's helper: the position doubles as the row id, and the idle
     * lets the next page be filled before it is read.
     */
    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensADiagnosisOfACategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmpActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SmpActivity activity = Robolectric.buildActivity(SmpActivity.class, intent).setup().get();
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();

        // Position 1 is the second entry at each level, per the two titles listed in the trailing
        // comments.
        click((ListFragment) pages.getItem(0), 1); // by title: Отравления, Сердечно-сосудистые заболевания
        click((ListFragment) pages.getItem(1), 1); // by title: Аритмии, Острый коронарный синдром
        ListFragment diagnoses = (ListFragment) pages.getItem(2);
        // The first diagnosis is read before the tap so that its title can be compared with the
        // screen title afterwards.
        SmpDiagnos first = (SmpDiagnos) diagnoses.getListAdapter().getItem(0);
        click(diagnoses, 0);

        // The tap adds a fourth page, at index 3, holding the diagnosis screen.
        assertTrue(pages.getItem(3) instanceof SmpDiagnosisFragment);
        assertEquals(first.title, ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    private static SmpActivity openByIcdCode(String code) throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        SmpActivity activity = Robolectric.buildActivity(SmpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmpActivity.class)).setup().get();
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        SmpCategoryFragment categories = (SmpCategoryFragment) pages.getItem(0);
        // The search is done once the first row of the categories page holds a diagnosis instead
        // of a category.
        ICDActivityTest.search(activity, code, () -> categories.getListAdapter().getItem(0) instanceof SmpDiagnos);
        click(categories, 0);
        return activity;
    }

    /**
     * Newly opened screens are appended to the pager, so the one shown is the page at count minus
     * one.
     */
    private static Object top(SmpActivity activity) {
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        return pages.getItem(pages.getCount() - 1);
    }

    @Test
    public void findsADiagnosisByIcdCodeWithItsAlgorithmTacticAndTable() throws Exception {
        // Opening by the full code lands on the diagnosis page, which then becomes the top of the
        // pager.
        SmpActivity activity = openByIcdCode("I21.4");
        assertEquals("Острый инфаркт миокарда", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        View details = ((SmpDiagnosisFragment) top(activity)).getView();
        assertTrue(((TextView) details.findViewById(R.id.tv_algorithm_main)).getText().toString().contains("ЭКГ в 12 отведениях"));

        // Tapping the tactic text adds a tactic page, which becomes the new top.
        details.findViewById(R.id.tv_tactic_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) ((SmpTacticFragment) top(activity)).getView().findViewById(R.id.tv_tactic)).getText()
                .toString().contains("региональный сосудистый центр"));

        activity.onBackPressed(); // back to the algorithm, whose menu switches to the table
        shadowOf(Looper.getMainLooper()).idle();
        // The view-type menu replaces the algorithm with a table page whose HTML is loaded into a
        // web view.
        shadowOf(activity).clickMenuItem(R.id.menu_change_view_type);
        shadowOf(Looper.getMainLooper()).idle();
        WebView table = ((SmpDiagnosisTableFragment) top(activity)).getView().findViewById(R.id.web_view);
        assertTrue(shadowOf(table).getLastLoadDataWithBaseURL().data.contains("Кардиогенный шок"));
    }

    @Test
    public void anAppendixNamingACalculatorOpensIt() throws Exception {
        // The shorter code I21 also reaches a diagnosis, here one whose first appendix names a
        // calculator.
        SmpActivity activity = openByIcdCode("I21");
        RecyclerView appendices = ((SmpDiagnosisFragment) top(activity)).getView().findViewById(R.id.recycler_appendices);
        // Measuring and laying out the appendix list creates its row views so that the first one
        // can be clicked.
        appendices.measure(0, 0);
        appendices.layout(0, 0, 1000, 2000);
        appendices.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Шкала GRACE", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(top(activity) instanceof SmpAppendixFragment);

        shadowOf(activity).clearNextStartedActivities(); // the one-time demo
        shadowOf(activity).clickMenuItem(R.id.action_calc);
        Intent calculator = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        // The calculator is started with id 1 under the same extra:id key the launcher's link test
        // reads.
        assertEquals(1, calculator.getIntExtra("extra:id", 0));
    }

    /** Opening a nested symptom whose diagnosis has no tactic shows its algorithm but no tactic button. */
    @Test
    public void aNestedSymptomWithoutATacticOpensWithoutTheButton() {
        // The symptom is built by hand with a title and an algorithm but no tactic, and the
        // adapter is exercised without any activity and with a no-op click listener.
        SmpDiagnos symptom = new SmpDiagnos();
        symptom.title = "боль за грудиной";
        symptom.algorithm = "ЭКГ в 12 отведениях";
        NestedSymptomAdapter adapter = new NestedSymptomAdapter(Collections.singletonList(symptom), (item, position) -> { });
        // A bare FrameLayout serves as parent and 0 as view type; the holder is then bound
        // directly at position 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // After the info row is tapped, the algorithm must be visible while the tactic button
        // stays gone, since no tactic was set.
        holder.itemView.findViewById(R.id.info_layout).performClick();
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_algorithm).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.btn_tactic).getVisibility());
    }
}
