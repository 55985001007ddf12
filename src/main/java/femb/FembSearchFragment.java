/*
 * Runs a paged book search through a shared FembSoapClient and shows the rows in a list, with
 * footer views for loading and retry. The FembQuery from the arguments is searched once the
 * activity is created, and the client's SearchListener callbacks feed showResults or the error
 * views. The scroll listener asks for the next page near the end of the list. The flag idle gates
 * paging: it is set true when a request goes out and false when a page arrives. The search view
 * and the settings dialog change the query and restart through startNewSearch, and a local
 * broadcast receiver redraws rows when downloads or the library change.
 */
package femb;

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
import android.widget.AbsListView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AnalyticsHelper;
import app.core.FembBookStorage;
import app.core.LocalBroadcasts;
import app.common.ConnectivityChecker;
import app.databinding.FembSearchBinding;
import app.database.SuggestionDb;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ui.adapters.SearchResultAdapter;
import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.models.femb.FembDocType;
import ru.torlenia.models.femb.FembQuery;
import ru.torlenia.models.femb.FembSearchBy;
import ru.torlenia.network.apiclient.FembSoapClient;
import ru.torlenia.network.manager.FembDownloadManager;
import ru.torlenia.views.EmptySubmitSearchView;
import ru.torlenia.views.RefreshFooterView;

/**
 * Предназначен для выполнения поиска книг по предоставленным данным.
 */
public class FembSearchFragment extends BaseFragment {

    /**
     * Distance in rows from the end of the list at which the next page is requested.
     */
    private static final int THRESHOLD = 10;
    private static final String ANALYTICS_EVENT = "femb_search";
    private static final String ANALYTICS_KEY_QUERY = "query";

    /**
     * The query travels as a Serializable argument and is read back in onActivityCreated.
     */
    public static FembSearchFragment newInstance(FembQuery query) {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_QUERY, query);
        final FembSearchFragment fragment = new FembSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_QUERY = "PARAM_QUERY";

    private FembSoapClient soapClient;

    private FembSearchBinding binding;
    private FembQuery query;
    private EmptySubmitSearchView searchView;
    private MenuItem searchMenuItem;
    private SearchResultAdapter resultAdapter;

    private RefreshFooterView refreshFooter;
    private View loadingFooter;

    /**
     * Set when the search action expands, and cleared by the first typed text that differs from
     * the shown query.
     */
    private boolean queryChanged;
    /**
     * True while a page request is in flight or no results have arrived yet; the scroll listener
     * only pages when it is false.
     */
    private boolean idle = true;
    private int loadedCount = 0;
    private int totalCount = 0;
    private boolean hasMoreResults = false;

    /**
     * Requests more pages as the user scrolls near the bottom of the list.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // For example, firstVisibleItem 15, visibleItemCount 6 and totalItemCount 30 give 21
            // >= 20, so the list counts as at its end.
            boolean atEnd = (firstVisibleItem + visibleItemCount) >= (totalItemCount - THRESHOLD);

            // Footers are subtracted so that only real rows are compared with the server total;
            // with totalCount 25, 25 rows plus one footer give 25 < 25, which is false, and paging
            // stops.
            if ((totalItemCount - binding.searchBar.listView.getFooterViewsCount()) < totalCount
                    && atEnd && hasMoreResults && !idle) {
                // Set before the request so that the many onScroll calls fired while it runs do
                // not send duplicate continueBookSearch calls; showResults clears it again.
                idle = true;
                soapClient.continueBookSearch();
                if (binding.searchBar.listView.getFooterViewsCount() == 0) {
                    binding.searchBar.listView.addFooterView(loadingFooter, null, false);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    /**
     * Used by the refresh footer; it asks for the next page and keeps the rows already loaded.
     */
    private View.OnClickListener loadMoreClickListener = (v) -> loadMore(v);

    /**
     * Used by the full-screen error view; it discards all rows and searches again from the first
     * page.
     */
    private View.OnClickListener retryClickListener = (v) -> retrySearch(v);

    private FembSoapClient.SearchListener searchListener = new FembSoapClient.SearchListener() {

        @Override
        public void onResult(List<FembBook> result, int totalCount, boolean hasMore, boolean update) {
            showResults(result, totalCount, hasMore);
        }

        @Override
        public void onEmpty() {
            // clearResults inside showResults hides viewNotFound, so it must be shown after that
            // call.
            showResults(new ArrayList<>(), 0, false);
            binding.searchBar.viewNotFound.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(boolean init) {
            // init is true when the first page failed, so the empty list gets a full error view. A
            // later page failing keeps the loaded rows and puts a refresh footer at the end. idle
            // stays true in that case, so scrolling sends nothing until the footer is tapped.
            if (init) {
                showResults(new ArrayList<>(), 0, false);
                binding.searchBar.requestErrorView.showDefaultError(retryClickListener).show();
            } else {
                removeFooters();
                binding.searchBar.listView.addFooterView(refreshFooter, null, false);
            }
        }

        @Override
        public void onNoConnectionError(boolean init) {
            if (init) {
                showResults(new ArrayList<>(), 0, false);
                binding.searchBar.requestErrorView.showNoConnectionError(retryClickListener).show();
            } else {
                removeFooters();
                binding.searchBar.listView.addFooterView(refreshFooter, null, false);
            }
        }
    };

    /**
     * Needs getView(), so it runs from onViewCreated and not earlier.
     */
    private void setupFooters() {
        refreshFooter = new RefreshFooterView(getActivity());
        refreshFooter.setOnRefreshListener(loadMoreClickListener);

        binding.searchBar.requestErrorView.setRetryListener(retryClickListener);
        binding.searchBar.requestErrorView.setContainer((ViewGroup) getView());
    }

    private void loadMore(View v) {
        soapClient.continueBookSearch();
    }

    private void retrySearch(View view) {
        startNewSearch();
    }

    /**
     * Only a dialog result with applyRequired true changes the query and restarts the search;
     * otherwise the current results stay.
     */
    private void applyFilter(FembDocType docType,
                             FembSearchBy searchBy,
                             boolean applyRequired) {
        if (applyRequired) {
            query.setDocType(docType);
            query.setSearchBy(searchBy);
            logFilterChange();
            startNewSearch();
        }
    }

    private void logSearch(String pattern) {
        final HashMap<String, String> vars = new HashMap<>();
        vars.put(ANALYTICS_KEY_QUERY, pattern);
        AnalyticsHelper.getInstance().sendEvent(ANALYTICS_EVENT, vars);
    }

    public FembSearchFragment() {
    }

    /**
     * Resets the counters and sets idle to true, so the scroll listener stays quiet until the
     * first page of the new search arrives.
     */
    private void startNewSearch() {
        resultAdapter.clear();
        totalCount = 0;
        loadedCount = 0;
        idle = true;

        startSearch();
    }

    /**
     * Removes both footer kinds; removeFooterView simply returns false for a view that is not
     * attached, so one call covers either footer.
     */
    private void removeFooters() {
        if (binding.searchBar.listView.getFooterViewsCount() > 0) {
            binding.searchBar.listView.removeFooterView(loadingFooter);
            binding.searchBar.listView.removeFooterView(refreshFooter);
        }
    }

    /**
     * Shows the loading footer, logs the natural-language query, then asks the client for the
     * first page; results arrive later through searchListener.
     */
    private void startSearch() {
        addLoadingFooter();

        logSearch(query.getNaturalQuery());

        soapClient.startBookSearch(query);

        if (binding.searchBar.listView.getFooterViewsCount() == 0) {
            binding.searchBar.listView.addFooterView(loadingFooter, null, false);
        }
    }

    private void logFilterChange() {
        final Bundle args = new Bundle();
        args.putSerializable("KEY_DOC_TYPE", query.getDocType());
        args.putSerializable("KEY_SEARCH_BY", query.getSearchBy());
        LocalBroadcasts.sendWithExtras("filter_change",
                args);
    }

    /**
     * totalCount is taken from the server on every page, while loadedCount adds up page sizes.
     * Setting idle to false lets the scroll listener request the next page.
     */
    private void showResults(List<FembBook> result,
                             int totalCount,
                             boolean hasMore) {
        clearResults();
        this.totalCount = totalCount;
        loadedCount += result.size();
        hasMoreResults = hasMore;
        resultAdapter.addResults(result);
        idle = false;

        if (hasMore) {
            addLoadingFooter();
        }
    }

    private void clearResults() {
        removeFooters();
        binding.searchBar.viewNotFound.setVisibility(View.GONE);
        binding.searchBar.requestErrorView.hide();
    }

    /**
     * Removing first keeps at most one loading footer in the list.
     */
    private void addLoadingFooter() {
        removeFooters();
        binding.searchBar.listView.addFooterView(loadingFooter, null, false);
    }

    /**
     * The dialog is added into the shared container and this fragment is hidden; popping the back
     * stack shows it again, and onHiddenChanged then restores the title.
     */
    private void openSearchSettings() {
        final SearchSettingsFragment dialogFragment =
                SearchSettingsFragment.newInstance(query.getDocType(), query.getSearchBy());
        dialogFragment.setListener((docType, searchBy, applyRequired) ->
                applyFilter(docType, searchBy, applyRequired));
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, dialogFragment,
                        "femb_search_settings")
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // soapClient was set in onViewCreated, which runs before this method, so the listener can
        // be attached here.
        soapClient.setSearchListener(searchListener);
        this.query = (FembQuery) getArguments().getSerializable(ARG_QUERY);

        FembBookStorage settings = FembBookStorage.getInstance(getContext());
        // A retained instance keeps its adapter, with the pages loaded so far, over a rotation.
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(getContext(), soapClient, settings,
                    FembDownloadManager.getInstance(getContext(), settings));
        }

        // The list view is rebuilt with each view, so the footer is inflated again even when the
        // adapter is kept.
        loadingFooter = getActivity().getLayoutInflater().inflate(R.layout.footer_loading, null);

        // The footer is added before setAdapter, which older ListView versions require.
        binding.searchBar.listView.addFooterView(loadingFooter, null, false);
        binding.searchBar.listView.setOnScrollListener(scrollListener);
        binding.searchBar.listView.setAdapter(resultAdapter);

        // An empty adapter means nothing has been searched yet for this instance, so the first
        // page is requested.
        if (resultAdapter.getCount() == 0) {
            startSearch();
        } else {
            // The kept rows show as showResults left them: no error view, a footer only while pages remain.
            binding.searchBar.requestErrorView.hide();
            if (!hasMoreResults) {
                removeFooters();
            }
        }

        getActivity().setTitle(query.getNaturalQuery());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_femb_search, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (EmptySubmitSearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.fragment_femb_library_search_view_hint));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Expanding the search action hides the footers and error views, and it loads the raw
        // query text into the field.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                clearResults();
                queryChanged = true;
                searchView.setQuery(query.getQuery(), false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text replaces the query before the title is refreshed, so the
                // title shows the new search.
                FembSearchFragment.this.query.setQuery(query);
                getActivity().setTitle(FembSearchFragment.this.query.getNaturalQuery());
                if (!TextUtils.isEmpty(query)) {
                    SuggestionDb.getInstance(getActivity())
                            .addSuggestion(query, 1);
                }
                searchMenuItem.collapseActionView();
                startNewSearch();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Only the first differing change after expansion is handled; if that change
                // empties the field, the natural-language query is put back.
                if (queryChanged && !query.equals(FembSearchFragment.this.query.getNaturalQuery())) {
                    queryChanged = false;
                    if (query.isEmpty()) {
                        searchView.setQuery(FembSearchFragment.this.query.getNaturalQuery(), false);
                    }
                }
                return false;
            }
        });

        // The field starts with the natural-language form, whereas expansion shows the raw query.
        searchView.setQuery(query.getNaturalQuery(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the adapter, counters and client across a configuration
        // change, which the adapter check in onActivityCreated relies on.
        setRetainInstance(true);

        binding = FembSearchBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Detaching the listener stops client callbacks from reaching this fragment's views after
        // it is destroyed.
        soapClient.setSearchListener(null);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            getActivity().setTitle(query.getNaturalQuery());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_open_settings) {
            openSearchSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        final IntentFilter filter = new IntentFilter("book-downloaded-by-service");
        filter.addAction("item_library_change");
        // The receiver listens to two actions: download notifications from the service and library
        // changes, such as those sent when a book is removed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, filter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupFooters();
        // The client is obtained here because onActivityCreated, which runs next, registers the
        // listener on it.
        soapClient = FembSoapClient.getInstance(new ConnectivityChecker(getContext()));
    }

    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "book-downloaded-by-service": {
                    final String event =
                            intent.getStringExtra("event");
                    // Of the download notifications, only the completion event redraws the rows,
                    // so their download state is updated.
                    if ("book-download-complete".equals(event)) {
                        resultAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case "item_library_change": {
                    resultAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    };
}
