/*
 * Opens calculator 1 as callers do, through CalculatorActivity.startCalculator from a plain
 * activity, then builds CalculatorActivity from the intent Robolectric captured. The first test
 * checks the two tabs after StubAccounts.reset. The second signs in through StubAccounts, creates
 * a favorite category with FavoriteApiClient and follows the star through FavoriteAddActivity,
 * feeding its result back by hand. Steps that wait on server replies poll a condition through
 * StubAccounts.await instead of asserting at once.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.core.AnalyticsHelper;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.R;
import ru.torlenia.models.favorite.FavoriteCategory;
import ru.torlenia.network.apiclient.FavoriteApiClient;
import app.fragments.StubAccounts;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    /** A calculator opens on its calculation tab; the info tab shows the catalogue's text. */
    @Test
    public void calculatorAndInfoTabs() throws Exception {
        StubAccounts.reset();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorActivity.startCalculator(caller, 1, false, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Индекс массы тела", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Расчёт", tabs.getTabAt(0).getText().toString());
        // isShown is true only when the view and all its ancestors are visible, so the height
        // field must be on the tab that opens first.
        assertTrue(activity.findViewById(R.id.height).isShown());

        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals("Информация", tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // findText counts only shown views, so a match proves the info page is the visible one and
        // not just held in the pager.
        assertTrue(findText(activity.findViewById(R.id.viewPager), "Body mass index"));
    }

    /** The star on a calculator opens the add-to-favorites screen; once added there, the star shows as on. */
    @Test
    public void favoriteStarAddsTheCalculator() throws Exception {
        StubServer server = StubAccounts.signedIn();
        // The category exists before the screen opens, so the add screen has a category to offer
        // and the favorite lands in categories.get(0).
        new FavoriteApiClient().createCategory(new FavoriteCategory("x", "Кардиология", new java.util.Date(), new java.util.ArrayList<>()));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorActivity.startCalculator(caller, 1, false, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The star is clicked below only once the options menu exists and the item is enabled.
        StubAccounts.await(() -> star(activity) != null && star(activity).isEnabled());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_favorite));
        // The star starts FavoriteAddActivity for a result; the intent is kept so it can be handed
        // back in receiveResult.
        Intent addIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        FavoriteAddActivity add = Robolectric.buildActivity(FavoriteAddActivity.class, addIntent).setup().get();
        // Waits until the server has received a request for the favorite categories before
        // pressing btn_add.
        StubAccounts.await(() -> server.received().stream().anyMatch(r -> r.startsWith("GET /api/v1/favorite_categories")));
        add.findViewById(R.id.btn_add).performClick();
        // The add screen finishing marks the add as done, and the next line checks it on the
        // server through FavoriteApiClient.
        StubAccounts.await(add::isFinishing);
        assertEquals("Индекс массы тела", new FavoriteApiClient().getCategories().get(0).getFavorites().get(0).getTitle());

        // Activities built separately by Robolectric do not pass results to each other, so the add
        // screen's result code and intent are delivered by hand.
        shadowOf(activity).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The star's state is read from the resource its icon was created from, which must become
        // ic_infavs.
        StubAccounts.await(() -> shadowOf(star(activity).getIcon()).getCreatedFromResId() == R.drawable.ic_infavs);
    }

    private static MenuItem star(CalculatorActivity activity) {
        // Returns null until the options menu is created, which is why the await conditions check
        // for null first.
        return shadowOf(activity).getOptionsMenu().findItem(R.id.action_favorite);
    }

    private static boolean findText(View view, String text) {
        // Hidden views are skipped, so text on an unselected page does not count.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
