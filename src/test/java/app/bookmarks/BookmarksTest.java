/*
 * Moves the first bookmark one place down in one main activity, then shows the bookmarks in a
 * second main activity. The second list must start with the first two items swapped. The order
 * therefore has to survive outside the first fragment's view model.
 */
package app.bookmarks;

// The bookmarks chosen on
// the main menu are kept, in the user's order, across screens.

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ru.torlenia.R;
import ru.torlenia.fragments.bookmarks.BookMarksFragment;
import ru.torlenia.models.bookmarks.MainMenuItem;
import ru.torlenia.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Before
    public void setUp() throws java.io.IOException {
        // Runs before each test, so every test starts from the reset stub state.
        app.fragments.StubAccounts.reset();
    }

    @Test
    public void movedBookmarkKeepsItsPlaceOnTheNextScreen() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookMarksFragment bookmarks = showBookmarks(first);
        List<MainMenuItem> before = bookmarks.getViewModel().getItemsFlow().getValue();
        // moveItem(0, 1) turns [A, B, C] into [B, A, C].
        bookmarks.getViewModel().moveItem(0, 1);

        BookMarksFragment again = showBookmarks(Robolectric.buildActivity(MainActivity.class).setup().get());
        List<MainMenuItem> after = again.getViewModel().getItemsFlow().getValue();

        // Only the first two positions are compared; later items are not checked.
        assertEquals(Arrays.asList(before.get(1), before.get(0)), after.subList(0, 2));
        // the footer row is added only to lists shorter than three
        RecyclerView.Adapter<?> rows = ((RecyclerView) again.requireView().findViewById(R.id.rv)).getAdapter();
        app.fragments.StubAccounts.await(() -> rows.getItemCount() == after.size()); // longer lists are diffed off the main thread
    }

    private static BookMarksFragment showBookmarks(FragmentActivity activity) {
        BookMarksFragment fragment = new BookMarksFragment();
        // commitNow attaches the fragment synchronously. Idling the main looper then runs any work
        // posted to the main thread, so the items flow holds a value when the test reads it.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }
}
