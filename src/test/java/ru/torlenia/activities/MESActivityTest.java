/*
 * Robolectric tests that walk the medical economic standards screen. Its view pager holds list
 * fragments in order: groups, then standards, then the chosen standard. A shared click helper taps
 * a row and drains the main looper so the next page is filled before it is read. One test browses
 * from the handbooks entry down to a standard and checks its title, tab names, requirement text
 * and procedure list. The other signs in, runs the word search shared with the ICD test and opens
 * the first hit.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragments.StubAccounts;
import ru.torlenia.R;

/** Job: a medical economic standard, chosen from its group or found by words, opens with its requirements. */
@RunWith(RobolectricTestRunner.class)
public class MESActivityTest {

    /**
     * Builds the row view from the adapter and passes the position as both position and row id, so
     * a listener keyed on either sees the same value; the idle lets posted work finish before the
     * next page is read.
     */
    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAStandardOfAGroup() {
        // The HANDBOOKS start_from extra and the SINGLE_TOP flag reproduce an entry from the
        // handbooks section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MESActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MESActivity activity = Robolectric.buildActivity(MESActivity.class, intent).setup().get();
        MESActivity.FragmentListAdapter pages =
                (MESActivity.FragmentListAdapter) ((ViewPager) activity.findViewById(R.id.mes_list_viewpager)).getAdapter();

        // Tapping the first group fills page 1 with that group's standards; tapping the first
        // standard fills page 2 with the standard itself.
        click((ListFragment) pages.getItem(0), 0); // 01 Инфекционные болезни
        click((ListFragment) pages.getItem(1), 0); // 01.001 Холера

        assertEquals("01.001. Холера", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // its requirements, diagnostic procedures and cures come as tabs
        TabLayout tabs = activity.getTabLayout();
        // Each tab text is followed by a comma, so the expected string ends with a comma too.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(',');
        assertEquals("Диагнозы,Требования,Диагностика,Лечение,", titles.toString());
        // The standard's page holds its own nested pager, whose adapter supplies the tab fragments
        // read below.
        ViewPager details = pages.getItem(2).getView().findViewById(R.id.viewPager);
        // Selecting index 1, the requirements tab, and then idling lets that tab's fragment get a
        // view before it is read.
        details.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View requirements = ((FragmentStatePagerAdapter) details.getAdapter()).getItem(1).getView();
        assertTrue(((TextView) requirements.findViewById(R.id.text)).getText().toString()
                .endsWith("Отсутствие возбудителя в посевах;\n"));
        details.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView procedures = ((FragmentStatePagerAdapter) details.getAdapter()).getItem(2).getView().findViewById(R.id.recycler_view);
        // RecyclerView binds rows only during layout, so the list is measured with spec 0
        // (unspecified) and laid out in a 1000 by 2000 box before it is checked.
        procedures.measure(0, 0);
        procedures.layout(0, 0, 1000, 2000);
        assertTrue(procedures.getAdapter().getItemCount() > 1);
    }

    @Test
    public void findsAStandardByWords() throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        MESActivity activity = Robolectric.buildActivity(MESActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MESActivity.class)).setup().get();
        MESActivity.FragmentListAdapter pages =
                (MESActivity.FragmentListAdapter) ((ViewPager) activity.findViewById(R.id.mes_list_viewpager)).getAdapter();
        ListFragment groups = (ListFragment) pages.getItem(0);
        // The search reuses the ICD test's helper; its condition holds once the first row of the
        // groups page is a standard instead of a group, which means results have replaced the
        // group list.
        ICDActivityTest.search(activity, "холер", () -> groups.getListAdapter().getItem(0) instanceof ru.torlenia.models.mes.MESItem);
        // The first hit opens the standard directly, so the title matches the one reached by
        // browsing.
        click(groups, 0);

        assertEquals("01.001. Холера", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
