/*
 * Shows one stored book page by page in an image pager, and lets the user bookmark pages, switch
 * full screen and open the index and bookmarks screen. The book comes from FembBookStorage by the
 * id in the arguments. Pager positions are zero-based, while the "bookPage" argument and the
 * entries of book.bookMarks use one-based page numbers as strings. Bookmarks toggled from the menu
 * update both the in-memory list and storage and offer a snackbar undo. Local "change_book_state"
 * broadcasts change only the in-memory list or jump to a page. The menu icon follows the current
 * page's bookmark state and is refreshed on menu creation and on each page change.
 */
package femb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import ru.torlenia.R;
import ru.torlenia.activities.femb.FembReaderActivity;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.views.ImageViewPager;

import ui.adapters.BookPagerAdapter;

import app.core.AnalyticsHelper;
import app.core.FembBookStorage;
import app.common.SnackbarUtils;

public class BookFragment extends Fragment {

    private ImageViewPager pager;
    private FembBook book;
    private MenuItem bookmarkMenuItem;
    /**
     * Read by the back-key handler, so that Back leaves full screen before it leaves the screen.
     */
    private boolean fullScreen = false;
    /**
     * Holds the most recent undo snackbar so it can be dismissed when the fragment is hidden or
     * destroyed.
     */
    private Snackbar snackbar;
    private app.core.FembBookStorage store;

    /**
     * Extras carry an action code and a one-based page. Code 0 removes that page's bookmark and 2
     * adds it, both in memory only. Code 1 jumps there without animation: book_page 5 selects
     * pager item 4.
     */
    private BroadcastReceiver bookmarkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("change_book_state")) {
                Logger.t("FembBookFragment").d("notification change book state action");
                Bundle extra = intent.getExtras();
                int action = extra.getInt("action");
                int bookPage = extra.getInt("book_page");
                if (action == 0) {
                    Logger.t("FembBookFragment").d("remove bookmark");
                    book.bookMarks.remove(String.valueOf(bookPage));
                } else if (action == 1) {
                    pager.setCurrentItem(bookPage - 1, false);
                } else if (action == 2) {
                    book.bookMarks.add(String.valueOf(bookPage));
                }
            }
        }
    };

    /**
     * page is one-based. onCreateView treats -1, the value used when the argument is absent, as
     * opening the first page.
     */
    public static BookFragment newInstance(String bookId, int page) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putInt("bookPage", page);
        BookFragment f = new BookFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so broadcasts still arrive while
        // this fragment is hidden behind the details screen.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bookmarkReceiver, new IntentFilter("change_book_state"));
    }

    /**
     * Flips the mode, toggles the activity toolbar, applies the window flags, then asks the pager
     * adapter to refresh its pages for the new mode.
     */
    public void toggleFullScreen() {
        fullScreen = !fullScreen;

        if (fullScreen) {
            AnalyticsHelper.getInstance().logEvent("femb_book_open_full_screen");
        }
        ((FembReaderActivity) getActivity()).toggleToolbarVisibility();
        setFullScreenFlags(fullScreen);
        pager.getAdapter().notifyDataSetChanged();
    }

    private void setFullScreenFlags(boolean fullScreen) {
        // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared on entry. Leaving
        // full screen only clears FLAG_FULLSCREEN.
        if (fullScreen) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        store = FembBookStorage.getInstance(getContext());
        pager = (ImageViewPager) inflater.inflate(R.layout.fragment_book_femb, container, false);
        String bookId = getArguments().getString("bookId");
        int page = getArguments().getInt("bookPage", -1);

        // The book must exist in the store, because the title, adapter and bookmark checks all
        // dereference it.
        book = store.getBook(bookId);
        this.updateTitle(book);
        BookPagerAdapter adapter = new BookPagerAdapter(getActivity(), book);
        pager.setAdapter(adapter);

        //Open Target Page
        if (page == -1) {
            pager.setCurrentItem(0);
        } else {
            // Converts the one-based page to a pager index: page 3 opens item 2.
            pager.setCurrentItem(page - 1);
        }

        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);

        //OnChange
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }

            @Override
            public void onPageSelected(int value) {
                // Each newly selected page has its own bookmark state, so the menu icon is
                // recomputed here.
                updateBookmarkIcon();

            }
        });

        return pager;
    }

    private void openIndex() {
        BookDetailsFragment fragment = BookDetailsFragment.newInstance(book.id);
        // Opens the index and bookmarks screen in R.id.container inside a transaction added to the
        // back stack, so Back returns to the reader.
        getFragmentManager().beginTransaction().hide(this).replace(R.id.container, fragment, "femb_details").addToBackStack(null).addToBackStack("").commit();
    }

    private void updateTitle(FembBook book) {
        String title = book.title;

        // A non-empty author replaces the title: a book titled "Atlas" with author "Smith" shows
        // "Smith", while a null or empty author keeps "Atlas".
        if (book.author != null && !book.author.isEmpty()) {
            title = book.author;
        }

        getActivity().setTitle(title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bookmarkReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden && snackbar != null) {
            snackbar.dismiss();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only this fragment's items in the menu before its own menu is
        // inflated.
        menu.clear();
        inflater.inflate(R.menu.femb_book_menu, menu);
        // Stays null until the menu is created, which is why setBookmarkIcon checks for null.
        bookmarkMenuItem = menu.findItem(R.id.action_add_mark);
        updateBookmarkIcon();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateBookmarkIcon() {
        boolean bookmarked = isBookmarked();
        setBookmarkIcon(bookmarked);
    }

    public boolean isBookmarked() {
        // Pager item 0 is checked as bookmark "1".
        String page = String.valueOf(pager.getCurrentItem() + 1);
        return book.bookMarks.contains(page);
    }

    private void toggleBookmark() {
        // Computes the new state from the current page, then updates the icon and storage before
        // offering undo.
        boolean bookmark = !isBookmarked();
        setBookmarkIcon(bookmark);
        updateBookmarkInDb(bookmark);

        //Undo last Action
        snackbar = Snackbar.make(pager, bookmark ? R.string.fragment_femb_bookmark_bookmark_added_message : R.string.fragment_femb_bookmark_bookmark_removed_message, Snackbar.LENGTH_LONG);
        // The undo lambda captures the state just applied, so tapping it applies the opposite
        // state.
        snackbar.setAction(R.string.snackbar_action_add_to_fav_undo, v -> undoBookmarkToggle(bookmark, v)).addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
            }

            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
            }
        });
        app.common.SnackbarUtils.show(snackbar);
    }

    /**
     * Inverts the captured state, then applies it through updateBookmarkInDb to whichever page is
     * current when undo is tapped.
     */
    private void undoBookmarkToggle(boolean bookmark, View view) {
        bookmark = !bookmark;
        setBookmarkIcon(bookmark);
        updateBookmarkInDb(bookmark);
    }

    /**
     * Keeps book.bookMarks and the store in step, both keyed by the one-based page string. Only
     * additions are logged to analytics.
     */
    private void updateBookmarkInDb(boolean bookmark) {
        Logger.t("FembBookFragment").d("toggleBookMarkInDb");
        if (bookmark) {
            book.bookMarks.add(String.valueOf(pager.getCurrentItem() + 1));
            store.addBookmark(book.id, String.valueOf(pager.getCurrentItem() + 1));
            AnalyticsHelper.getInstance().logEvent("femb_book_add_bookmark");
        } else {
            book.bookMarks.remove(String.valueOf(pager.getCurrentItem() + 1));
            store.removeBookmark(book.id, String.valueOf(pager.getCurrentItem() + 1));
        }
    }

    private void setBookmarkIcon(boolean bookmark) {
        // Calls made before the menu exists do nothing. onCreateOptionsMenu sets the correct icon
        // later.
        if (bookmarkMenuItem != null) {
            bookmarkMenuItem.setIcon(bookmark ? R.drawable.ic_bkmrk_w : R.drawable.ic_addbkmrk_w);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.action_full_screen) {
            toggleFullScreen();
            return true;
        } else if (itemId == R.id.action_toc) {
            openIndex();
            return true;
        } else if (itemId == R.id.action_add_mark) {
            toggleBookmark();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable in touch mode and hold focus for its OnKeyListener to receive
        // the Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    }

    private boolean handleBackKey(View view, int keyCode, KeyEvent event) {
        // Only key release is handled, so ACTION_DOWN returns false. Back is consumed in both
        // branches: it leaves full screen if active, otherwise it is passed to the activity.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (fullScreen) {
                    toggleFullScreen();
                } else {
                    getActivity().onBackPressed();
                }
                return true;
            }
        }
        return false;
    }
}
