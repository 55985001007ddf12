/*
 * Checks ICDActivity's ICD-10 browser three ways: clicks from class to block to code fill
 * IcdPagerAdapter pages 0 to 3, a word search filters the class list, and a favorite's link opens
 * a code page directly. The static search helper is package-visible and shared by the diet,
 * periods and standards tests, which all use the same toolbar search.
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

import app.core.AnalyticsHelper;
import app.core.AppLinkRouter;
import icd.IcdListFragment;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.favorite.Favorite;

/** Job: the ICD-10 tree browsed down to a diagnosis, searched by words, and a code opened from a favorite. */
@RunWith(RobolectricTestRunner.class)
public class ICDActivityTest {

    /**
     * Builds the row view from the adapter for performItemClick, then idles the main looper so the
     * next page is filled before it is read.
     */
    private static void click(ListFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesToADiagnosis() {
        // as HandbookListFragment starts a handbook
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ICDActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ICDActivity activity = Robolectric.buildActivity(ICDActivity.class, intent).setup().get();
        ICDActivity.IcdPagerAdapter pages =
                (ICDActivity.IcdPagerAdapter) ((ViewPager) activity.findViewById(R.id.icd_viewpager)).getAdapter();

        // Page 0 is the class list; each click here fills the next page.
        click((ListFragment) pages.getItem(0), 0); // class A00-B99
        click((ListFragment) pages.getItem(1), 0); // block A00-A09
        // Row 1 on the block page is A09 itself, a leaf, so its click opens the code page at index
        // 3 instead of another list.
        click((ListFragment) pages.getItem(2), 1); // A09, a leaf

        TextView code = pages.getItem(3).getView().findViewById(R.id.codeInfo);
        TextView name = pages.getItem(3).getView().findViewById(R.id.nameInfo);
        assertEquals("A09", code.getText().toString());
        assertEquals("Диарея и гастроэнтерит предположительно инфекционного происхождения", name.getText().toString());
    }

    /** Types the query into the toolbar's search field and waits until the list shows the results. */
    static void search(android.app.Activity activity, String query, java.util.function.BooleanSupplier shown) throws InterruptedException {
        // Idles first so the toolbar menu is inflated before action_search is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.MenuItem item = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The action view is expanded before its SearchView takes the query; submit is false, so
        // only a text change starts the search.
        item.expandActionView();
        ((androidx.appcompat.widget.SearchView) item.getActionView()).setQuery(query, false);
        StubAccounts.await(shown); // the search waits 50 ms, then runs off the main thread
    }

    @Test
    public void findsACodeByWords() throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        ICDActivity activity = Robolectric.buildActivity(ICDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ICDActivity.class)).setup().get();
        IcdListFragment classes = (IcdListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = classes.getListView();
        // The words match one code in the whole tree, so the class list holds a single row after
        // the search.
        search(activity, "неуточненная", () -> list.getAdapter().getCount() == 1);
        // The row's name field holds the code, not the diagnosis title.
        assertEquals("J18.9", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void opensACodeFromAFavorite() {
        AppLink link = new AppLink.Builder(AppLink.Type.icd).setItemId("6").buildLink();
        Intent intent = AppLinkRouter.createFavoriteIntent(RuntimeEnvironment.getApplication(),
                Favorite.Companion.createFor(link, "A09", "#2196F3", ""), AnalyticsHelper.FromType.FAVORITE);
        ICDActivity activity = Robolectric.buildActivity(ICDActivity.class, intent).setup().get();
        // Idles so the code page opened from the link is shown before codeInfo is read; no pager
        // clicks are made here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A09", ((TextView) activity.findViewById(R.id.codeInfo)).getText().toString());
    }
}
