/*
 * Checks the therapeutic diet handbook end to end. DietActivity starts with DietListFragment as
 * its first fragment, a toolbar search narrows the list, and clicking the remaining row adds
 * DietDetailsFragment as the second fragment, whose view is a ViewPager of WebView pages.
 * tabTitles is also used by DietMinzdravActivityTest to compare tab labels as a single string.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.diet.DietDetailsFragment;
import app.diet.DietListFragment;
import app.fragments.StubAccounts;
import ru.torlenia.R;

/** The therapeutic diets are searched by indication and a diet opens as its pages. */
@RunWith(RobolectricTestRunner.class)
public class DietActivityTest {

    /**
     * Appends each tab's text followed by a comma, e.g. tabs A and B give "A,B,", so expected
     * strings end with a comma and an empty TabLayout gives "".
     */
    static String tabTitles(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(',');
        return titles.toString();
    }

    @Test
    public void searchesAndOpensADiet() throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        DietActivity activity = Robolectric.buildActivity(DietActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DietActivity.class)).setup().get();
        DietListFragment diets = (DietListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = diets.getListView();
        // Three diets are listed before any query; the search below must cut this to one.
        assertEquals(3, list.getAdapter().getCount());

        ICDActivityTest.search(activity, "диабет", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The row click's fragment work runs on the main looper, so the looper is idled before the
        // details views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("\u2116 9", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Общие сведения,Примерное меню,", tabTitles(activity.findViewById(R.id.tab_layout)));
        DietDetailsFragment diet = (DietDetailsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Child 0 of the details pager is the first tab's page; its HTML is read from the shadow's
        // last loadDataWithBaseURL call, as nothing is rendered.
        WebView page = ((ViewPager) diet.getView()).getChildAt(0).findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Сахарный диабет 2 типа"));
    }
}
