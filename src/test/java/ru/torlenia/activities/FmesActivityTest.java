/*
 * Checks FmesActivity's paged browse of federal standards. Each click on a ListFragment row fills
 * the next page of the FragmentTabAdapter: class, group, standard, then the standard's sections
 * and one section's contents. Lists below the root show a header at row 0, so clicks there use row
 * 1. The search test shows that an ICD code query fills the root list with standards directly.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.FragmentTabAdapter;
import app.fragments.StubAccounts;
import ru.torlenia.R;

/** Job: the federal standards, browsed or searched by ICD code, down to one standard and its sections. */
@RunWith(RobolectricTestRunner.class)
public class FmesActivityTest {

    /**
     * As in the other handbook tests, the adapter supplies the row view for performItemClick and
     * the main looper is idled so the next page is ready.
     */
    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesToAStandardAndOpensItsGeneralInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FmesActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        FmesActivity activity = Robolectric.buildActivity(FmesActivity.class, intent).setup().get();
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();

        click((ListFragment) pages.getItem(0), 1); // X Болезни органов дыхания
        click((ListFragment) pages.getItem(1), 1); // row 0 is the header; Грипп и пневмония
        click((ListFragment) pages.getItem(2), 1); // row 0 is the header; the pneumonia standard

        // Once a standard is chosen, the title shows the name of its group.
        assertEquals("Грипп и пневмония", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The adapter's item 0 is the first section, while the click below uses row 1, so row
        // positions on this page run one ahead of the adapter's items.
        assertEquals("Общая информация", ((ListFragment) pages.getItem(3)).getListAdapter().getItem(0).toString());

        click((ListFragment) pages.getItem(3), 1); // row 0 is the standard's title; Общая информация
        View info = pages.getItem(4).getView();
        assertEquals("Общая информация", ((TextView) info.findViewById(R.id.tv_header)).getText().toString());
        RecyclerView rows = info.findViewById(R.id.recycler_view);
        // The rows are TextViews themselves, and the first one holds the normative act line.
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("Нормативный акт: "));
    }

    @Test
    public void findsAStandardByIcdCode() throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        FmesActivity activity = Robolectric.buildActivity(FmesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FmesActivity.class)).setup().get();
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        ListFragment root = (ListFragment) pages.getItem(0);
        // Waits until the first root item is an FmesStandard rather than a tree node, showing that
        // the search results replaced the tree; one click then opens the sections at page 1.
        ICDActivityTest.search(activity, "J18", () -> root.getListAdapter().getItem(0) instanceof ru.torlenia.models.fmes.FmesStandard);
        click(root, 0);

        assertEquals("Общая информация", ((ListFragment) pages.getItem(1)).getListAdapter().getItem(0).toString());
    }
}
