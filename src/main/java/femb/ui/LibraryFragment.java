/*
 * Lists the books in FembBookStorage, opens a tapped book in FembReaderActivity, attaches swipe
 * actions to the list, and provides library search. Expanding the search action view swaps the
 * list to a suggestion adapter fed from SuggestionDb. Submitting stores the text in the shared
 * FembQuery and shows FembSearchFragment over this fragment, while a settings button opens
 * SearchSettingsFragment to set the query's document type and search-by filter. A local broadcast
 * receiver, registered only between onResume and onPause, removes or adds books and updates the
 * filter. When the fragment is hidden with search expanded, the typed text is kept in pendingQuery
 * and restored on the next menu creation.
 */
package femb.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.SuggestionDb;

import java.util.ArrayList;
import java.util.HashMap;

import ru.torlenia.R;
import ru.torlenia.activities.femb.FembActivity;
import ru.torlenia.activities.femb.FembReaderActivity;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.models.femb.FembDocType;
import ru.torlenia.models.femb.FembQuery;
import ru.torlenia.models.femb.FembSearchBy;
import ru.torlenia.views.EmptySubmitSearchView;

import femb.FembSearchFragment;
import femb.SearchSettingsFragment;
import ui.adapters.FembBookAdapter;
import adapters.SearchSuggestionAdapter;

import app.core.AnalyticsHelper;
import app.core.FembBookStorage;
import app.common.SwipeActionCallback;

public class LibraryFragment extends Fragment {

    private FembBookAdapter adapter;
    private RecyclerView recycler;
    /**
     * Recreated in each onCreateView, so filters and text reset whenever the view is rebuilt.
     * Search, the settings listener and filter broadcasts all write to this one instance.
     */
    private FembQuery query;
    /**
     * Null means search was collapsed when the fragment was last hidden. Otherwise it holds the
     * text to put back into the search view.
     */
    private String pendingQuery = null;
    private MenuItem searchItem;
    private EmptySubmitSearchView searchView;

    public LibraryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_femb_lib, container, false);
        query = new FembQuery();
        recycler = view.findViewById(R.id.recycler);

        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        FembBookStorage store = app.core.FembBookStorage.getInstance(getContext());
        store.load();
        ArrayList<FembBook> books = store.getAllBooks();
        // Copies the book references into a new list, so the adapter's additions and removals do
        // not touch the list returned by the store.
        ArrayList bookList = new ArrayList<>();

        for (FembBook book : books) {
            bookList.add(book);
        }

        adapter = new FembBookAdapter(getActivity(), bookList);
        adapter.setOnItemClickListener((item, position) -> onBookClick(item, position));
        recycler.setAdapter(adapter);

        // add swipe callback
        SwipeActionCallback swipeActionCallback = new SwipeActionCallback(adapter, recycler);
        swipeActionCallback.registerSwipePosition(0, 2);
        swipeActionCallback.registerSwipePosition(2, 2);
        swipeActionCallback.registerSwipePosition(1, 0);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeActionCallback);
        itemTouchHelper.attachToRecyclerView(recycler);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_femb_library, menu);
        // A new suggestion adapter is made on each menu creation. It starts empty and is filled as
        // text changes.
        final SearchSuggestionAdapter suggestionAdapter = new SearchSuggestionAdapter(new ArrayList<>());
        suggestionAdapter
                .setOnItemClickListener((item, position) -> applySuggestion(suggestionAdapter, item, position));

        searchItem = menu.findItem(R.id.action_search);
        // The cast requires the menu's action view to be an EmptySubmitSearchView, because the
        // settings button code relies on its child layout.
        searchView = (EmptySubmitSearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint(getString(R.string.fragment_femb_library_search_view_hint));
        // Integer.MAX_VALUE lifts the SearchView's width cap so it can span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        //Show/Hide appropriate lists on collapse/expand
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing restores the book list and the toolbar keyline used outside search.
                recycler.setAdapter(adapter);
                recycler.setBackgroundResource(R.color.background_handbook);
                ((FembActivity) getActivity()).setToolbarFlags((int) getResources().getDimension(R.dimen.toolbar_second_keyline));
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expanding shows suggestions in the same recycler and switches the toolbar to its
                // search keyline.
                recycler.setAdapter(suggestionAdapter);
                recycler.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_handbook));
                ((FembActivity) getActivity()).setToolbarFlags((int) getResources().getDimension(R.dimen.toolbar_second_keyline_on_search));
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Collapsing first swaps the recycler back to the book list before the results
                // fragment is shown over this one.
                searchItem.collapseActionView();
                LibraryFragment.this.query.setQuery(query);

                // Only non-empty text is saved as a suggestion, but the search still runs for
                // empty text.
                if (!TextUtils.isEmpty(query))
                    SuggestionDb.getInstance(getActivity()).addSuggestion(query, 1);

                runSearch();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each text change reloads suggestions matching the text, using the same second
                // argument, 1, used when saving them.
                ArrayList data = SuggestionDb.getInstance(getActivity()).getSuggestions(query, 1);
                suggestionAdapter.setItems(data);
                return false;
            }
        });

        addSearchSettingsButton();

        // Restores search left open when the fragment was hidden. Expanding first puts the
        // suggestion list back in place before the text is set.
        if (pendingQuery != null) {
            searchItem.expandActionView();
            searchView.setQuery(pendingQuery, false);
        }
    }

    private void applySuggestion(SearchSuggestionAdapter adapter, Object item, int position) {
        // Passing true submits the text, so choosing a suggestion runs onQueryTextSubmit and opens
        // the results.
        searchView.setQuery(adapter.getSuggestion(position), true);
    }

    private void addSearchSettingsButton() {
        // Assumes the search view's first child is a LinearLayout. The settings button is appended
        // as its last child.
        LinearLayout container = (LinearLayout) searchView.getChildAt(0);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_settings, container, false);
        view.setOnClickListener(v -> onSearchSettingsClick(v));
        container.addView(view);
    }

    private void onSearchSettingsClick(View view) {
        openSearchSettings();
    }

    private void openSearchResults() {
        FembSearchFragment fragment = FembSearchFragment.newInstance(query);
        showFragment(fragment, "femb_search");
    }

    private void openSearchSettings() {
        SearchSettingsFragment settingsFragment =
                SearchSettingsFragment.newInstance(query.getDocType(), query.getSearchBy());

        settingsFragment.setListener((docType, searchBy, isChecked) -> applyFilter(docType, searchBy, isChecked));
        showFragment(settingsFragment, "femb_search_settings");
    }

    private void applyFilter(FembDocType docType, FembSearchBy searchBy,
                             boolean isChecked) {
        query.setDocType(docType);
        query.setSearchBy(searchBy);
    }

    /**
     * Uses add instead of replace so this fragment and its list survive. Hiding it and adding to
     * the back stack lets Back show it again, which triggers onHiddenChanged(false).
     */
    private void showFragment(Fragment fragment, String tag) {
        getFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On show, the library title is restored. On hide, the expanded search text is saved in
        // pendingQuery, or pendingQuery is cleared.
        if (!hidden) {
            // The fragment is shown
            getActivity().setTitle(R.string.library_femb);
        } else {
            if (searchItem != null) {
                if (MenuItemCompat.isActionViewExpanded(searchItem)) {
                    pendingQuery = searchView.getQuery().toString();
                } else {
                    pendingQuery = null;
                }
            }
        }

        super.onHiddenChanged(hidden);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            Bundle extra = intent.getExtras();
            String action = intent.getAction();

            switch (action) {
                case "item_library_change":
                    // A library change removes the book with the given id from the list only. The
                    // store is not touched here.
                    String bookId = extra.getString("id");
                    adapter.removeBookById(bookId);
                    break;
                case "filter_change":
                    // Filter values arrive as serialized enums under the KEY_DOC_TYPE and
                    // KEY_SEARCH_BY keys.
                    FembDocType docType = (FembDocType) extra.getSerializable("KEY_DOC_TYPE");
                    FembSearchBy searchBy = (FembSearchBy) extra.getSerializable("KEY_SEARCH_BY");
                    query.setDocType(docType);
                    query.setSearchBy(searchBy);
                    break;
                case "book-downloaded-by-service":
                    int status = extra.getInt("status", -1);
                    String receiverEvent = extra.getString("event");

                    // A missing status reads as -1 and is ignored. Only a "book-download-complete"
                    // event with status 0 adds the book to the list.
                    if ("book-download-complete".equals(receiverEvent) && status == 0) {
                        FembBook book = (FembBook) extra.getSerializable("book");
                        adapter.addBook(book);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // Paired with registration in onResume, so broadcasts sent while the fragment is paused
        // are missed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("notification_download_state");
        intentFilter.addAction("item_library_change");
        intentFilter.addAction("filter_change");
        intentFilter.addAction("book-downloaded-by-service");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    private void runSearch() {
        openSearchResults();
    }

    private void onBookClick(Object model, int position) {
        // The book is taken from the adapter by position; the clicked model argument is not used.
        FembBook book = (FembBook) adapter.getItem(position);
        openBook(book);
    }

    /**
     * FEMB ANALYTICS
     */

    private void trackBookOpen(FembBook book) {
        final HashMap<String, String> params = new HashMap<>();
        // Each open is reported as coming directly from the list, with the book title as its name.
        params.put("from", AnalyticsHelper.FromType.DIRECT_FROM_LIST.toString());
        params.put("name", book.title);
        AnalyticsHelper.getInstance().sendEvent("femb_book_open", params);
    }

    private void openBook(FembBook book) {
        trackBookOpen(book);
        Intent intent = new Intent(getActivity(), FembReaderActivity.class);
        // The reader activity receives the book by id under the "bookID" extra key.
        intent.putExtra("bookID", book.id);
        startActivity(intent);
    }
}
