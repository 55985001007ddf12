package bookmarksinjection;

import bookmarks.MainMenuBookmarksViewModel;
import ru.torlenia.fragments.bookmarks.BookMarksFragment;

public final class BookMarksFragmentInjector {

    /**
     * Assigns the fragment's viewModel field, replacing any earlier value.
     */
    public static void injectViewModel(BookMarksFragment instance, MainMenuBookmarksViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
