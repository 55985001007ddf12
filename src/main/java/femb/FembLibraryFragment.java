/*
 * Lists the books in local storage, opens one in the reader on tap and offers a search action that
 * passes a query to a results screen. onCreateView loads the storage and fills the list adapter.
 * The options menu swaps the list to a suggestions adapter while search is expanded, saves
 * submitted queries as suggestions, and pushes the search or search-settings screen over this
 * fragment, which it hides. One FembQuery, made in onCreateView, is changed by the filter
 * broadcast, the settings callback and query submit. The broadcast receiver, active between
 * onResume and onPause, adds downloaded books, removes deleted ones and updates the filters.
 */
package femb;

import ui.adapters.FembBookAdapter;
import ui.adapters.SuggestionAdapter;

import app.core.AnalyticsHelper;
import app.core.FembBookStorage;
import app.core.SwipeCallback;

import app.database.SuggestionDb;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Фрагмент библиотеки.
 */
public class FembLibraryFragment extends Fragment {

    private RecyclerView list;
    private FembBookAdapter adapter;
    /**
     * Its doc type, search-by and text are set by the settings screen, the filter broadcast and
     * submit before it is passed to FembSearchFragment.
     */
    private FembQuery query;
    private EmptySubmitSearchView searchView;
    private MenuItem searchItem;
    /**
     * Search text kept when the fragment is hidden with search expanded; when non-null,
     * onCreateOptionsMenu reopens search with it.
     */
    private String savedQuery = null;

    /**
     * Sends femb_book_open with the book title and a from value saying the book was opened
     * straight from the list.
     */
    private void trackOpen(FembBook book) {
        HashMap<String, String> event = new HashMap<>();
        event.put("from", AnalyticsHelper.FromType.DIRECT_FROM_LIST.toString());
        event.put("name", book.title);
        AnalyticsHelper.getInstance2().sendEvent("femb_book_open", event);
    }
    /**
     * Starts the reader activity with the book id under the bookID extra.
     */
    private void openBook(FembBook book) {

        trackOpen(book);
		Intent i = new Intent(getActivity(), FembReaderActivity.class);
        i.putExtra("bookID", book.id);
		startActivity(i);
	}

    /**
     * Handles three of the registered actions: a finished download, a library item change and a
     * filter change.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle args = intent.getExtras();

            switch (intent.getAction()) {

                case "book-downloaded-by-service":

                    // Status is -1 when missing; only status 0 on a book-download-complete event
                    // adds the serialized book to the list.
                    int result = args.getInt("status", -1);

                    if ("book-download-complete".equals(args.getString("event"))) {
                        if (result == 0) {
                            FembBook book = (FembBook) args.getSerializable("book");
                            adapter.addBook(book);
                        }
                    }
                    break;

                case "item_library_change":
                    // The broadcast id names the book to drop from the list.
                    String id = args.getString("id");
                    adapter.removeBookById(id);
                    break;

                case "filter_change":

                    // Copies the new filters into the query used by the next search.
                    FembDocType docType = (FembDocType) args.getSerializable("KEY_DOC_TYPE");
                    FembSearchBy searchBy = (FembSearchBy) args.getSerializable("KEY_SEARCH_BY");

                    query.setDocType(docType);
                    query.setSearchBy(searchBy);

                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_femb_lib, container, false);

        // A new query each time the view is built, so filters and text start over with the view.
        query = new FembQuery();

        list = (RecyclerView) view.findViewById(R.id.recycler);

        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        FembBookStorage storage = FembBookStorage.getInstance(getContext());
        // The storage is loaded before the book list is read from it.
        storage.load();

        ArrayList<FembBook> books = storage.getAllBooks();

        // The adapter takes a list of Object, so the books are copied into one.
        ArrayList<Object> items = new ArrayList<>();
        for (FembBook book : books) {
            items.add(book);
        }

        adapter = new FembBookAdapter(getActivity(), items);
        adapter.setOnItemClickListener((item, position) -> onBookClicked(item, position));

        list.setAdapter(adapter);

        SwipeCallback callback = new SwipeCallback(adapter, list);
        callback.setLockState(0, 2);
        callback.setLockState(2, 2);
        callback.setLockState(1, 0);
        new ItemTouchHelper(callback).attachToRecyclerView(list);

        return view;
    }

    private void onBookClicked(Object item, int position) {
        // The book is taken from the adapter by position, not from the clicked item argument.
        FembBook book = (FembBook) adapter.getItem(position);
        openBook(book);
    }


    /**
     * Adds the new screen in R.id.fragment_container and hides this one in the same back-stack
     * transaction, so back removes it and shows the library again, which calls onHiddenChanged
     * with false.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, fragment, tag);
        ft.hide(this);
        ft.addToBackStack(null);
        ft.commit();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.fragment_femb_library, menu);

        // Starts empty; onQueryTextChange fills it from SuggestionDb as the user types.
        final SuggestionAdapter suggestionAdapter = new SuggestionAdapter(new ArrayList<String>());
        suggestionAdapter.setOnItemClickListener((item, position) -> onSuggestionSelected(suggestionAdapter, item, position));

        searchItem = menu.findItem(R.id.action_search);

        searchView = (EmptySubmitSearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.fragment_femb_library_search_view_hint));

        // Integer.MAX_VALUE lets the expanded search view use the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            // Collapse restores the book list and the default toolbar keyline; expand shows
            // suggestions with the search keyline; both expect a FembActivity host.
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                list.setAdapter(adapter);
                list.setBackgroundResource(R.color.background_handbook);
                ((FembActivity) getActivity()).setToolbarKeyline((int) getResources().getDimension(R.dimen.toolbar_second_keyline));
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                list.setAdapter(suggestionAdapter);
                list.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_handbook));
                ((FembActivity) getActivity()).setToolbarKeyline((int) getResources().getDimension(R.dimen.toolbar_second_keyline_on_search));
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Collapsing first puts the book list back before the results screen is added.
                searchItem.collapseActionView();
                // The outer field is named in full because the parameter called query hides it.
                FembLibraryFragment.this.query.setQuery(query);

                // An empty query still opens the results but is not saved as a suggestion.
                if (!TextUtils.isEmpty(query)) {
                    SuggestionDb.getInstance(getActivity()).addSuggestion(query, 1);
                }

                openSearchResults();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each change of text reloads the matching suggestions into the suggestion list.
                ArrayList<String> res = SuggestionDb.getInstance(FembLibraryFragment.this.getActivity()).getSuggestions(newText, 1);
                suggestionAdapter.setItems(res);

                return false;
            }

        });

        addSearchSettingsButton();

        // Reopens search with the text saved in onHiddenChanged when the menu is rebuilt.
        if (savedQuery != null) {
            searchItem.expandActionView();
            searchView.setQuery(savedQuery, false);
        }

    }

    private void addSearchSettingsButton() {
        // Casts the search view's first child to a LinearLayout and appends the settings button to
        // it.
        LinearLayout vg = (LinearLayout) searchView.getChildAt(0);
        View btn = LayoutInflater.from(getActivity()).inflate(R.layout.search_settings, vg, false);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearchSettingsClicked(view);
            }
        });
        vg.addView(btn);
    }

    private void openSearchResults() {
        showFragment(FembSearchFragment.newInstance(query), "femb_search");
    }

    private void onSearchSettingsClicked(View view) {
        openSearchSettings();
    }

    private void openSearchSettings() {
        SearchSettingsFragment fragment = SearchSettingsFragment.newInstance(query.getDocType(), query.getSearchBy());
        fragment.setListener((docType, searchBy, needUpdate) -> FembLibraryFragment.this.applySearchFilter(docType, searchBy, needUpdate));
        showFragment(fragment, "femb_search_settings");
    }

    /**
     * Stores the settings screen's choices in the query used by the next search.
     */
    private void applySearchFilter(FembDocType docType, FembSearchBy searchBy, boolean needUpdate) {
        query.setDocType(docType);
        query.setSearchBy(searchBy);
    }

    private void onSuggestionSelected(SuggestionAdapter suggestionAdapter, Object item, int position) {
        // Passing true submits at once, so picking a suggestion runs onQueryTextSubmit and opens
        // the results.
        searchView.setQuery(suggestionAdapter.getItem(position), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Shown again: restores the library title. Hidden: saves the search text if search is
        // expanded, else clears it; a null searchItem means the menu was never built.
        if (!hidden) {
            getActivity().setTitle(R.string.library_femb);
        } else {
            if (searchItem != null) {
                if (MenuItemCompat.isActionViewExpanded(searchItem)) {
                    savedQuery = searchView.getQuery().toString();
                } else {
                    savedQuery = null;
                }
            }
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Unregistered on pause, so broadcasts sent while the fragment is paused are not received.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume, to match the unregister in onPause.
        final IntentFilter intentFilter = new IntentFilter("notification_download_state");
        intentFilter.addAction("item_library_change");
        intentFilter.addAction("filter_change");
        intentFilter.addAction("book-downloaded-by-service");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);

    }
}
