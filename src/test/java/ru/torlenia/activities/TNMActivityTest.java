/*
 * Opens the TNM handbook the way the handbook list does, with the start extra and the single-top
 * flag, then walks its ViewPager. A click in the first page's list picks a localisation and a
 * click in the second page's list picks its first entry. The title, the tab labels and the HTML
 * loaded into the third page's WebView are checked after that.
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

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.R;

/** A localisation chosen in the TNM handbook shows its T, N and M categories and stages. */
@RunWith(RobolectricTestRunner.class)
public class TNMActivityTest {

    /**
     * Clicks a row of a list fragment through its adapter's view, then idles the main looper so
     * the work the click posts has run before the caller asserts.
     */
    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        // The position is passed both as the position and as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosesLocalisationAndSeesItsCategoriesAndStage() {
        // as HandbookListFragment starts a handbook
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TNMActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        TNMActivity activity = Robolectric.buildActivity(TNMActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.tnm_list_viewpager);
        // The cast ties the test to the activity's own pager adapter, whose getItem(n) is used to
        // reach each page's fragment.
        TNMActivity.TnmPagerAdapter pages = (TNMActivity.TnmPagerAdapter) pager.getAdapter();

        click((ListFragment) pages.getItem(0), 1); // row 0 is the banner
        // Only the first row of the second page is clicked.
        click((ListFragment) pages.getItem(1), 0);

        assertEquals("Желудок", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = activity.getTabLayout();
        StringBuilder titles = new StringBuilder();
        // Each tab label is followed by a comma, hence the trailing comma in the expected string.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(',');
        assertEquals("Tumor,Nodus,Metastasis,Стадии,", titles.toString());
        // the first page shows the T categories
        WebView page = pages.getItem(2).getView().findViewById(R.id.webView);
        // The check looks only for a piece of the T1 text in the last HTML handed to
        // loadDataWithBaseURL, so the markup around it does not matter.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("T1 - опухоль ограничена"));
    }
}
