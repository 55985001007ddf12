/*
 * Lists a book's pages, read from the book's searchtext.js JSON: every page in mode 0, or only
 * bookmarked pages in mode 1. onCreateView loads the index and builds an empty adapter, then
 * starts PageLoaderThread, which re-reads the book, collects and sorts the pages off the main
 * thread and posts them to the adapter. In bookmark mode a swipe removes a bookmark, with undo
 * from a snackbar. Taps and bookmark changes go out as "change_book_state" broadcasts with action
 * 0 for removed, 1 for open and 2 for restored. The search menu item filters the adapter.
 */
package femb;

import ui.adapters.FembPageAdapter;

import app.core.FembBookStorage;
import app.core.FileUtils;
import app.core.LocalBroadcasts;
import app.common.SwipeActionCallback;
import app.core.ViewUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.models.EmptyView;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.models.femb.FembPageIndex;

/**
 * Задает вид отображающий постраничную навигацию по книге
 */

public class PagesInfoFragment extends Fragment {

    public static PagesInfoFragment newInstance(int mode, String id) {
        final Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("bookID", id);
        PagesInfoFragment fragment = new PagesInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FembBookStorage settings = FembBookStorage.getInstance(getContext());

    /**
     * 0 lists all pages and 1 lists bookmarked pages; any other value yields an empty list.
     */
    private int mode;

    private FembBook book;
    private JSONArray pageIndexArray;
    private PageLoaderThread loaderThread;
    private FembPageAdapter adapter;
    private Snackbar snackbar;

    /**
     * Orders pages by ascending number; comparePages casts each element to FembPageIndex.
     */
    private void sortPages(ArrayList<Object> pages) {
        Collections.sort(pages, (leftPage, rightPage) -> comparePages(leftPage, rightPage));
    }

    /**
     * Any exception, including a null pageIndexArray after a failed load, ends collection and
     * returns the pages gathered so far.
     */
    private ArrayList<Object> collectPages() {
        ArrayList<Object> pages = new ArrayList<>();

        try {
            switch (mode) {
                /*Все страницы*/
                case 0: {
                    for (int i = 0; i < pageIndexArray.length(); ++i) {
                        int number = ((JSONObject) pageIndexArray.get(i)).getInt("@ID");
                        String title = ((JSONObject) pageIndexArray.get(i)).getString("#text");
                        FembPageIndex page = new FembPageIndex(number, title);
                        pages.add(page);
                    }
                    break;
                }
                case 1: {
                    /*Страницы в закладках*/
                    final ArrayList<String> bookMarks = book.bookMarks;

                    for (int i = 0; i < pageIndexArray.length(); ++i) {
                        int number = ((JSONObject) pageIndexArray.get(i)).getInt("@ID");
                        // Bookmarks are stored as strings, so the number is turned into text
                        // first; page 12 matches the entry "12".
                        if (bookMarks.indexOf(number + "") != -1) {
                            String title = ((JSONObject) pageIndexArray.get(i)).getString("#text");
                            FembPageIndex page = new FembPageIndex(number, title);
                            pages.add(page);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pages;
    }

    /**
     * Both adapters start empty and are filled later by PageLoaderThread; only bookmark mode gets
     * an empty-state view and swipe handling.
     */
    private void setupAdapter(FembBook book) {
        ArrayList<Object> emptyPages = new ArrayList<>();
        if (mode == 1) {
            EmptyView emptyView = new EmptyView(getString(R.string.fragment_femb_pages_info_empty_view_message),
                    getString(R.string.fragment_femb_pages_info_empty_view_description),
                    R.layout.femb_bookmark_empty_item);
            adapter = new FembPageAdapter(getActivity(), emptyPages, emptyView) {
                @Override
                public void onItemSwiped(int position, RecyclerView recyclerView) {
                    super.onItemSwiped(position, recyclerView);

                    // The item is read before it is removed, because the snackbar's undo needs it
                    // afterwards.
                    FembPageIndex pageIndex = (FembPageIndex) getItem(position);

                    allItems.remove(position);
                    notifyItemRemoved(position);
                    updateEmptyState();

                    Bundle extras = new Bundle();
                    // Storage is updated before listeners hear of the removal through action 0.
                    settings.removeBookmark(book.id, pageIndex.number + "");
                    extras.putInt("book_page", pageIndex.number);
                    extras.putInt("action", 0);
                    LocalBroadcasts.sendWithExtras("change_book_state", extras);

                    snackbar =
                            Snackbar.make(recyclerView, R.string.fragment_femb_page_info_item_removed, Snackbar.LENGTH_SHORT);
                    snackbar.setAction(R.string.common_cancel, v -> restoreItem(position, pageIndex, book, extras, v));
                    ViewUtils.displaySnackbar(snackbar);
                }

                // Puts the page back at its old position, adds its bookmark again, and reuses the
                // same extras with action 2 so listeners learn that the bookmark is back.
                private void restoreItem(int position,
                                         FembPageIndex pageIndex,
                                         FembBook book,
                                         Bundle extras,
                                         View view) {
                    allItems.add(position, pageIndex);
                    notifyItemInserted(position);

                    settings.addBookmark(book.id, pageIndex.number + "");
                    showAll();

                    extras.putInt("action", 2);
                    LocalBroadcasts.sendWithExtras("change_book_state", extras);
                }
            };
        } else {
            adapter = new FembPageAdapter(getActivity(), emptyPages, null);
        }
        adapter.setOnItemClickListener(
                (mCurrentCoordinates, pagePosition) -> onPageSelected(mCurrentCoordinates, pagePosition)
        );
    }

    private void loadPageIndex() {
        String pageList = FileUtils.readFile(book.rootPath + "searchtext.js");

        try {
            // The pages sit under "pages" and then "page"; on a JSON error pageIndexArray keeps
            // its old value, which is null when nothing was loaded before.
            pageIndexArray = new JSONObject(pageList).getJSONObject("pages").getJSONArray("page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves this screen, then asks the reader to open the chosen page (action 1). Both are posted
     * to the main thread in this order, so the reader's pages are built again before the jump.
     */
    private void onPageSelected(Object currentCoordinates, int pagePosition) {
        FembPageIndex pageIndex = (FembPageIndex) adapter.getItem(pagePosition);
        getActivity().onBackPressed();

        Bundle extras = new Bundle();
        extras.putInt("book_page", pageIndex.number);
        extras.putInt("action", 1);
        LocalBroadcasts.sendWithExtras("change_book_state", extras);

        Logger.t("FembPagesInfoFragment").d("notification page=" + pageIndex.number);
    }

    /**
     * For example, pages 3 and 7 give -1, and two pages with the same number give 0.
     */
    private static int comparePages(Object left, Object right) {
        FembPageIndex leftPage = (FembPageIndex) left;
        FembPageIndex rightPage = (FembPageIndex) right;

        if (leftPage.number < rightPage.number) {
            return -1;
        } else if (leftPage.number == rightPage.number) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items the host already put in the menu are dropped first, so only this fragment's items
        // show.
        menu.clear();
        inflater.inflate(R.menu.femb_info_fragment, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // An empty query restores the full list; any other text goes to the adapter's
                    // filter.
                    if (query.isEmpty()) {
                        adapter.showAll();
                    } else {
                        adapter.getFilter().filter(query);
                    }
                    return true;
                }
            });
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_femb_pages, container, false);
        setHasOptionsMenu(true);

        // The book must be loaded before loadPageIndex reads its rootPath, and the adapter must
        // exist before the thread starts, because the thread posts its pages to it.
        String bookID = getArguments().getString("bookID");
        mode = getArguments().getInt("mode");
        book = settings.getBook(bookID);

        loadPageIndex();
        setupAdapter(book);

        loaderThread = new PageLoaderThread();
        loaderThread.start();

        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Swipe to delete is attached only to the bookmark list.
        if (mode == 1) {
            SwipeActionCallback callback = new SwipeActionCallback(adapter, recyclerView);
            callback.registerSwipePosition(0, 2);
            callback.registerSwipePosition(2, 2);
            callback.registerSwipePosition(1, 0);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(recyclerView);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // The field is cleared before the interrupt. The loader checks isInterrupted only before
        // posting, so a finished collection is dropped instead of reaching a destroyed view.
        if (loaderThread != null) {
            final Thread threadCopy = loaderThread;
            loaderThread = null;
            threadCopy.interrupt();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Dismissing the snackbar means its undo action cannot run once the fragment has left.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_remove) {
            // After the book is removed, an "item_library_change" broadcast with its id tells
            // other screens, such as the search list, to refresh, and then the activity closes.
            settings.removeBook(book);

            Bundle extras = new Bundle();
            extras.putString("id", book.id);
            LocalBroadcasts.sendWithExtras("item_library_change", extras);
            getActivity().finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does the storage read, JSON scan and sort off the main thread, and hands the result to the
     * UI thread only if it was not interrupted.
     */
    class PageLoaderThread extends Thread {

        @Override
        public void run() {
            // refresh current book
            book = settings.getBook(book.id);
            final ArrayList<Object> pages = collectPages();

            sortPages(pages);

            if (!isInterrupted()) {
                getActivity().runOnUiThread(() -> submitPages(pages));
            }
        }

        private void submitPages(ArrayList<Object> pages) {
            adapter.addItems(pages);
        }
    }
}
