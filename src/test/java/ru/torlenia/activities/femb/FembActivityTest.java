/*
 * Covers the e-library screens against a stub server. A shared helper carries a signed-in user
 * from a search to a downloaded book opened in the reader, and both reader tests build on it. The
 * rotation tests recreate the activity and check that the library fragment and the search results
 * survive. State passes between steps through the stub server's request log and the
 * FembBookStorage singleton. The test polls that singleton for the saved book and later counts the
 * bookmark in it.
 */
package ru.torlenia.activities.femb;

// Open the e-library from the library list, search "Кардиология", download the
// stand-in's book page by page, open it in the reader, bookmark a page and go full screen.
// Open the book's contents and tap a page to read it.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.FembBookStorage;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.models.bookmarks.MainMenuItem;
import ru.torlenia.services.FembDownloadService;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FembActivityTest {

    @Test
    public void searchDownloadAndReadBookOfStandInLibrary() throws Exception {
        // Each reader test runs the whole helper, so each downloads and opens the book anew.
        FembReaderActivity reader = openDownloadedBook();
        // The reader's book fragment, tagged femb_book, has a ViewPager as its root view. Its
        // three pages match the three page requests counted in the helper.
        ViewPager pages = (ViewPager) reader.getSupportFragmentManager().findFragmentByTag("femb_book").getView();
        assertEquals(3, pages.getAdapter().getCount());
        // The current page's ImageView is found by using the item index as its view id.
        ImageView page = pages.findViewById(pages.getCurrentItem());
        // The test waits until the page has a drawable with a width and the view has a height, so
        // the screenshot shows a drawn page.
        StubAccounts.await(() -> page.getDrawable() != null && page.getDrawable().getIntrinsicWidth() > 0 && page.getHeight() > 0);
        StubAccounts.screenshot(reader, "femb_page");

        // clickMenuItem fires the options item by id. After these two clicks, storage holds one
        // bookmark for book b101 and the toolbar is gone.
        shadowOf(reader).clickMenuItem(R.id.action_add_mark);
        shadowOf(reader).clickMenuItem(R.id.action_full_screen);
        assertEquals(1, FembBookStorage.getInstance(reader).getBook("b101").bookMarks.size());
        assertEquals(View.GONE, reader.findViewById(R.id.toolbar).getVisibility());
    }

    /** The book's contents list its pages, and a tap on one opens that page in the reader. */
    @Test
    public void contentsOpenTappedPage() throws Exception {
        FembReaderActivity reader = openDownloadedBook();
        // The contents view appears after the menu click, so the wait checks both that the
        // RecyclerView exists and that it holds a row per page.
        shadowOf(reader).clickMenuItem(R.id.action_toc);
        StubAccounts.await(() -> reader.findViewById(R.id.recycle_view) != null
                && ((RecyclerView) reader.findViewById(R.id.recycle_view)).getChildCount() == 3);
        StubAccounts.screenshot(reader, "femb_contents");
        RecyclerView contents = reader.findViewById(R.id.recycle_view);
        // Row labels count from one, so the third child reads стр.3 while its pager index is 2, as
        // the last assertion expects.
        assertEquals("стр.3", ((TextView) contents.getChildAt(2).findViewById(R.id.page)).getText().toString());

        contents.getChildAt(2).performClick();
        StubAccounts.idle();
        ViewPager pages = (ViewPager) reader.getSupportFragmentManager().findFragmentByTag("femb_book").getView();
        // isShown is true only when the pager and every ancestor are visible, so the tap brought
        // the book back into view.
        assertTrue(pages.isShown());
        assertEquals(2, pages.getCurrentItem());
    }

    /** Searches "Кардиология", downloads the stand-in's book page by page and opens it in the reader. */
    private FembReaderActivity openDownloadedBook() throws Exception {
        // The stub server returned by the sign-in is kept to count the page requests below.
        StubServer server = StubAccounts.signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuItem.FEMB.getClassToOpen());
        // MainMenuItem.FEMB supplies the class to start; the cast assumes it is FembActivity.
        FembActivity activity = (FembActivity) Robolectric.buildActivity(MainMenuItem.FEMB.getClassToOpen(), intent).setup().get();

        // The search is an action view in the toolbar's menu, so it is expanded before the query
        // is set; passing true submits it.
        MenuItem search = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Кардиология", true);
        // A ListView's count includes footer views, so results only count once there are more rows
        // than footers.
        StubAccounts.await(() -> activity.findViewById(R.id.list_view) != null
                && ((ListView) activity.findViewById(R.id.list_view)).getCount() > ((ListView) activity.findViewById(R.id.list_view)).getFooterViewsCount());
        ListView results = activity.findViewById(R.id.list_view);
        // A list outside a real window has no children until it is measured and laid out; the 1000
        // by 4000 box makes room for the first row.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 4000);
        // Clicking the first result's book_action button queues the download service intent that
        // is picked up next.
        results.getChildAt(0).findViewById(R.id.book_action).performClick();

        // Started services are drained until one carries the book extra, skipping any started
        // earlier; if none has it, download ends up null.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null && !download.hasExtra("book")) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric only records started services, so the service is built from the captured
        // intent and given one start command.
        Robolectric.buildService(FembDownloadService.class, download).create().startCommand(0, 1);
        FembBookStorage storage = FembBookStorage.getInstance(activity);
        // The storage is reloaded on each poll, so the wait sees the book once the service has
        // saved it.
        StubAccounts.await(() -> {
            storage.load();
            return !storage.getAllBooks().isEmpty();
        });
        // Three GET requests under the book's pages path show the book was fetched one page per
        // request.
        assertEquals(3, server.received().stream().filter(r -> r.startsWith("GET /books/b101/files/assets/mobile/pages/")).count());

        // Popping the back stack leaves the search and shows the library list, whose row at
        // adapter position 1 is clicked to open the book.
        activity.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView library = activity.findViewById(R.id.recycler);
        library.measure(0, 0);
        library.layout(0, 0, 1000, 4000);
        library.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The reader intent that the library started is only recorded, so it is built into its own
        // activity here.
        FembReaderActivity reader = Robolectric.buildActivity(FembReaderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    /** After a rotation with only the library open, the library is still shown. */
    @Test
    public void libraryStaysShownAfterRotation() throws Exception {
        StubAccounts.reset();
        // recreate destroys and rebuilds the activity as a configuration change would; the library
        // fragment must not be hidden afterwards.
        FembActivity activity = (FembActivity) Robolectric.buildActivity(MainMenuItem.FEMB.getClassToOpen()).setup().recreate().get();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("femb_library").isHidden());
    }

    /** After a rotation the search screen still shows the books it found, without searching again. */
    @Test
    public void searchResultsStayAfterRotation() throws Exception {
        StubServer server = StubAccounts.reset();
        ActivityController<?> screen = Robolectric.buildActivity(MainMenuItem.FEMB.getClassToOpen()).setup();
        MenuItem search = ((androidx.appcompat.widget.Toolbar) screen.get().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Кардиология", true);
        StubAccounts.await(() -> screen.get().findViewById(R.id.list_view) != null
                && ((ListView) screen.get().findViewById(R.id.list_view)).getCount() == 2);
        // The number of search POSTs before recreation is kept, so the last assertion proves that
        // the rebuilt screen sent no new search.
        long searches = server.received().stream().filter(r -> r.startsWith("POST /opacg.femb.integration/")).count();

        screen.recreate();
        StubAccounts.await(() -> {
            ListView results = screen.get().findViewById(R.id.list_view);
            // Besides the two rows, the wait requires the rebuilt list to have no footer views.
            return results != null && results.getCount() == 2 && results.getFooterViewsCount() == 0;
        });
        // The request error view must be gone, so the results were not replaced by an error.
        assertEquals(android.view.View.GONE, screen.get().findViewById(R.id.request_error_view).getVisibility());
        assertEquals(searches, server.received().stream().filter(r -> r.startsWith("POST /opacg.femb.integration/")).count());
    }

    /** A search the library has no book for says so on screen. */
    @Test
    public void searchWithoutHitsSaysNothingFound() throws Exception {
        StubAccounts.reset();
        // visible() attaches the activity to a window so its views get real sizes, which the
        // height check at the end needs.
        FembActivity activity = (FembActivity) Robolectric.buildActivity(MainMenuItem.FEMB.getClassToOpen()).setup().visible().get();
        MenuItem search = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Астрофизика", true);
        StubAccounts.await(() -> activity.findViewById(R.id.view_not_found) != null && activity.findViewById(R.id.view_not_found).isShown());
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "femb_not_found");
        TextView notFound = activity.findViewById(R.id.view_not_found);
        assertEquals("По запросу книг не найдено", notFound.getText().toString());
        // A positive height shows the message was laid out, not just given its text.
        assertTrue(notFound.getHeight() > 0);
    }
}
