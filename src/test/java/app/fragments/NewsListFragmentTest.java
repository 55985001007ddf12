/*
 * Checks the news list against the stub server in two ways. In the first test, scrolling to the
 * end of the first page fetches a second page, and the category picker's result filters the list.
 * In the second, the search screen opened from the main screen's drawer finds news by a query. The
 * first test builds NewsListActivity from the intent its start helper recorded on a bare host. The
 * second opens MainActivity preselected on news, waits for the news fragment, then uses the search
 * menu item. signOut clears the kept sign-in after each test, because AuthStorage is a singleton
 * that outlives a test.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.ui.activity.ItemSelectActivity;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.NewsListActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    @After
    public void signOut() {
        AuthStorage.getInstance().clear();
    }

    /** The news list pages through the server's news on scrolling, and the category picker filters it. */
    @Test
    public void newsPageOnScrollAndFilterByCategory() throws Exception {
        // reset without signing in, so the list is read as a guest.
        StubServer server = StubAccounts.reset();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // On a Robolectric host, start only records the intent; the next line rebuilds the
        // activity from it, so it gets the extras the app would pass.
        NewsListActivity.start(host, null);
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_news);
        // 15 items is the first page; await keeps running the looper until the reply is posted.
        StubAccounts.await(() -> list.getAdapter().getItemCount() == 15);

        // Scrolling to the last loaded item, index 14, is what asks for the next page.
        list.scrollToPosition(14);
        // 19 = 15 from the first page + 4 from the second.
        StubAccounts.await(() -> list.getAdapter().getItemCount() == 19);
        // page=2 in the query proves the next page was requested, not the first one repeated.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET /api/v1/news?") && r.contains("page=2")));

        activity.findViewById(R.id.filter_view).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemSelectActivity.class.getName(), picker.getComponent().getClassName());
        ItemSelectActivity select = Robolectric.buildActivity(ItemSelectActivity.class, picker).setup().get();
        // finishWithResult stores category 4 in the picker's result intent, which the next step
        // hands back.
        select.finishWithResult(new ArrayList<>(List.of(4)));
        // Separately built activities do not pass results to each other, so the picker's result is
        // delivered by hand.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        StubAccounts.await(() -> list.getAdapter().getItemCount() == 4);
        // category_ids=4 in a request proves the filter reached the server.
        assertTrue(server.received().stream().anyMatch(r -> r.contains("category_ids=4")));
    }

    /** From the drawer's news list, the search finds news by their text. */
    @Test
    public void searchFindsNewsByText() throws Exception {
        // The main screen needs a signed-in account.
        StubServer server = StubAccounts.signedIn();
        Intent intent = MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())
                .putExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE", NavigationMenuItemType.NEWS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls up to 20 times, 50 ms each (about one second of looper time), until
        // NewsListFragment sits in the container.
        for (int i = 0; i < 20 && !(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewsListFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the drawer shows its screen 250 ms late
        }

        // clickMenuItem fires the search item; idle lets the fragment swap finish before the
        // container is read.
        shadowOf(main).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idle();
        // This cast fails if the search screen has not replaced the news list.
        NewsSearchFragment search = (NewsSearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((SearchView) main.findViewById(R.id.action_search)).setQuery("covid", true);
        RecyclerView results = search.requireView().findViewById(R.id.recycler);
        StubAccounts.await(() -> results.getAdapter().getItemCount() == 4);
        // The extra idle lets layout passes run, so the rows have sizes before they are measured.
        StubAccounts.idle();
        StubAccounts.screenshot(main, "newssearch");
        // Non-zero heights prove the list and its first row were laid out, not only filled.
        assertTrue(results.getHeight() > 0 && results.getChildAt(0).getHeight() > 0);
        // q=covid proves the typed query was sent to the server.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET /api/v1/news?") && r.contains("q=covid")));
    }
}
