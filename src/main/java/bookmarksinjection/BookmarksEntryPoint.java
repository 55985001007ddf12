package bookmarksinjection;

import ru.torlenia.fragments.bookmarks.AddMenuItemDialogFragment;
import ru.torlenia.fragments.bookmarks.BookMarksFragment;

/**
 * Implemented by the fragment component; the bookmark screens call it from onAttach to get their
 * view model and navigator.
 */
public interface BookmarksEntryPoint {
    void injectBookMarks(BookMarksFragment fragment);

    void injectAddMenuItem(AddMenuItemDialogFragment fragment);
}
