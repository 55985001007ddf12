package bookmarksinjection;

import bookmarks.GroupedBookmarksViewModel;
import ru.torlenia.fragments.bookmarks.AddMenuItemDialogFragment;

public final class AddMenuItemDialogInjector {

    /**
     * Assigns the dialog's viewModel field, replacing any earlier value.
     */
    public static void injectViewModel(AddMenuItemDialogFragment instance, GroupedBookmarksViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
