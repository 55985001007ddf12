/*
 * Shows PubMed search results for one query and filter in a paged list, and lets the user re-query
 * from a search action view or change the filter. A PubMedSearchThread runs the requests and
 * reports back through loaderCallbacks, which fill the adapter and swap list footers between
 * loading, retry and none. The scroll listener asks it for further pages as the end of the list
 * nears. The instance is retained, so the query, adapter and thread outlive view recreation, and
 * each new ListView gets the existing adapter back in onActivityCreated.
 */
package app.pubmed.ui;

import ui.adapters.PubMedArticleAdapter;
import adapters.SearchSuggestionAdapter;

import app.core.AnalyticsHelper;
import app.core.LocalBroadcasts;
import app.core.ThreadUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pubmed.search.PubMedSearchThread;

import app.database.SuggestionDb;

import ru.torlenia.R;
import ru.torlenia.activities.pubmed.PubMedSearchActivity;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedFilter;
import ru.torlenia.models.pubmed.PubMedSearchQuery;
import ru.torlenia.views.RefreshFooterView;

import ui.base.BaseFragment;

public class PubMedSearchFragment extends BaseFragment {
    private ListView listView;
    private View footerView;
    private RefreshFooterView refreshFooter;
    private PubMedArticleAdapter adapter;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private PubMedListFragment.ListListener listener;
    private PubMedSearchQuery searchQuery;
    private PubMedSearchThread presenter;
    private boolean expanded;

    /**
     * Triggers paging: with a page size of 20 and 40 total results, showing items 15 to 20 of 21
     * gives 15 + 6 = 21 >= 21 - 20, so a load is requested.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // Request the next page once the end of the list comes near
            boolean loadMore = firstVisibleItem + visibleItemCount >=
                    totalItemCount - presenter.getPageSize();

            // Loads only while fewer rows are shown than the thread reports in total, and only
            // while presenter.hasMore() is false.
            if (totalItemCount < presenter.getTotalResults() && loadMore && !presenter.hasMore()) {
                presenter.loadMore();
            }
        }
    };

    /**
     * Attached to the retry footer that onFailure shows, so the user can repeat the request that
     * failed.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.retryFailedCall();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item through listView.getAdapter() rather than the field, because
            // positions are resolved by the adapter the list actually holds, which can include
            // footers.
            PubMedArticle item = (PubMedArticle) listView.getAdapter().getItem(position);
            listener.onArticleOpened(item);
            logArticleOpen(item.getTitle(), AnalyticsHelper.FromType.SEARCH);
        }
    };

    /**
     * Every result path calls removeFooters, so the loading footer added in onRequestStarted never
     * stays after a response. Page results are appended, and fresh search results replace the
     * list.
     */
    private PubMedSearchThread.ArticleCallback loaderCallbacks =
            new PubMedSearchThread.ArticleCallback() {
        @Override
        public void onArticles(List<PubMedArticle> articles) {
            adapter.addArticles(articles);
            removeFooters();
        }

        @Override
        public void onFailure() {
            removeFooters();
            // The retry footer is added as not selectable, so tapping it does not reach
            // itemClickListener. Only its own refresh listener handles the tap.
            listView.addFooterView(refreshFooter, null, false);
            showToast(R.string.unknown_error);
        }

        @Override
        public void onSearchResults(int pageNumber, List<PubMedArticle> articles) {
            adapter.replaceArticles(articles);
            removeFooters();
        }

        @Override
        public void onEmptyResponse() {
            removeFooters();
            showToast(R.string.pub_med_search_not_found);
        }

        @Override
        public void onRequestStarted() {
            showLoadingFooter();
        }
    };

    private void logArticleOpen(String name, AnalyticsHelper.FromType from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("from", from.toString());
        AnalyticsHelper.getInstance().sendEvent("pubmed_open_article_abstract", params);
    }

    private void logSearch(String query) {
        HashMap<String, String> params = new HashMap<>();
        params.put("query", query);
        AnalyticsHelper.getInstance().sendEvent("pubmed_search", params);
    }

    public static PubMedSearchFragment newInstance(String query, PubMedFilter filter) {
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putParcelable("filter", filter);

        PubMedSearchFragment fragment = new PubMedSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the list before restarting the search so old results do not mix with new ones. An
     * open PubMedDetailsFragment is popped, but only for an authorized activity, because it would
     * belong to the previous result set.
     */
    private void resetAndReload() {
        adapter.clearArticles();
        presenter.restartSearch();

        PubMedSearchActivity activity = (PubMedSearchActivity) getActivity();
        if (activity.isAuthorized() &&
                activity.getSupportFragmentManager().findFragmentByTag("PubMedDetailsFragment") != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    private void removeFooters() {
        // Removes both footer views whenever any footer is present, since the caller does not
        // track which one is showing.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
            listView.removeFooterView(refreshFooter);
        }
    }

    private void logFilterChange() {
        Bundle extras = new Bundle();
        // Broadcasts the new filter so other listeners in the app can react to the change.
        extras.putParcelable("filter", searchQuery.getFilter());
        LocalBroadcasts.sendWithExtras("filter_change", extras);
    }

    public String getQuery() {
        return searchQuery.getQuery();
    }

    /**
     * Stores the filter, announces it, then reloads, so the restarted search already uses the new
     * filter.
     */
    public void applyFilter(PubMedFilter filter) {
        searchQuery.setFilter(filter);
        logFilterChange();
        resetAndReload();
    }

    // A footer added before setAdapter makes the list wrap the adapter, so footers can be added later
    private void setAdapterWithFooter(ListAdapter adapter) {
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
    }

    /**
     * Drops any retry footer first, so at most one footer is showing while a request runs.
     */
    private void showLoadingFooter() {
        removeFooters();
        listView.addFooterView(footerView, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // The adapter is null only on first creation. After that the retained instance keeps it,
        // and only the new ListView needs it attached again.
        if (adapter == null) {
            searchQuery = new PubMedSearchQuery();
            searchQuery.setQuery(getArguments().getString("query"));
            searchQuery.setFilter((PubMedFilter) getArguments().getParcelable("filter"));

            adapter = new PubMedArticleAdapter(getActivity());
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_loading, null);

            refreshFooter = new RefreshFooterView(getActivity());
            refreshFooter.setOnRefreshListener(retryClickListener);
            listView.setAdapter(null);
            // Adds the non-selectable loading footer so a spinner shows while the first search
            // runs.
            listView.addFooterView(footerView, null, false);
        }

        setAdapterWithFooter(adapter);

        // Because the instance is retained, the presenter normally survives recreation. A new
        // search starts only on a fresh start, or after onDestroy has cleared the presenter.
        if (savedInstanceState == null || presenter == null) {
            presenter = new PubMedSearchThread(getActivity(), loaderCallbacks);
            presenter.search(searchQuery);
        }

        listView.setOnScrollListener(scrollListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement PubMedListFragment.ListListener. Otherwise
            // attaching fails at once, not later on first use.
            listener = (PubMedListFragment.ListListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implements onSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fields across configuration changes, which the null checks in
        // onActivityCreated rely on.
        setRetainInstance(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_pubmed_fragment, menu);

        SearchSuggestionAdapter adapter = new SearchSuggestionAdapter(new ArrayList<>());
        // Selecting a suggestion submits it through the SearchView, so it takes the same path as a
        // typed query.
        adapter.setOnItemClickListener((item, position) -> applySuggestion(adapter, item, position));

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(R.string.fragment_library_pubmed_search_view_hint));

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Marks that the field was just refilled with the stored query, so
                // onQueryTextChange can tell this apart from later user typing.
                expanded = true;
                searchView.setQuery(searchQuery.getQuery(), false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Saves the submitted text as a suggestion and collapses the view before
                // reloading. Returning false lets the SearchView also run its default handling.
                SuggestionDb.getInstance(getActivity()).addSuggestion(query, 0);
                MenuItemCompat.collapseActionView(searchMenuItem);
                searchQuery.setQuery(query);
                logSearch(query);
                getActivity().setTitle(query);
                resetAndReload();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Handles the first change after expanding that differs from the stored query. If
                // that text is empty, the stored query is put back so the field does not open
                // blank.
                if (expanded && !searchQuery.getQuery().equals(query)) {
                    expanded = false;
                    if (query.isEmpty()) {
                        searchView.setQuery(searchQuery.getQuery(), false);
                    }
                }
                return false;
            }
        });

        searchView.setQuery(searchQuery.getQuery(), false);
        // Removes the width cap so the expanded search field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    private void applySuggestion(SearchSuggestionAdapter adapter, Object item, int position) {
        searchView.setQuery(adapter.getSuggestion(position), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pubmed_search, container, false);
        listView = root.findViewById(R.id.lv_articles);
        listView.setOnItemClickListener(itemClickListener);
        return root;
    }

    @Override
    public void onDestroy() {
        // Stops the search thread and clears the reference, so callbacks stop and a later
        // onActivityCreated starts a new presenter.
        ThreadUtils.interruptThread(presenter);
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the query as the title when the fragment is shown again, because other
            // screens can change the title while this one is hidden.
            getActivity().setTitle(searchQuery.getQuery());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_open_settings) {
            listener.onFilterSelected(searchQuery.getFilter(), this);
            return true;
        } else if (id == R.id.action_refresh) {
            resetAndReload();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
