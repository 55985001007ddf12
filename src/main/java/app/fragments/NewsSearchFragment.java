/*
 * Runs a news search screen whose data all comes from NewsSearchPresenter. Queries come from the
 * toolbar SearchView, while scrolling to the end, pull-to-refresh and the retry row ask for more
 * loading, and item clicks are passed on to open details. The presenter answers through the
 * NewsSearchView methods, which switch between the results list, a not-found view and an
 * empty-query view and set the adapter's loading and failure flags.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.base.PresenterFragment;
import app.core.AnalyticsHelper;
import app.core.ResourceHelper;
import app.core.ViewUtils;
import app.databinding.FragmentNewsSearchBinding;
import app.views.NewsSearchView;
import presenters.NewsSearchPresenter;
import ru.torlenia.R;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.models.Pagination;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ui.adapters.NewsAdapter;

/**
 * News search opened from the news list: the query typed in the toolbar's search field goes to
 * NewsSearchPresenter, which pages through the results.
 */
public class NewsSearchFragment extends PresenterFragment implements NewsSearchView {
    public static final String TAG = "NewsSearchFragment";

    /**
     * This field is never assigned in this class, yet the listeners set below and restoreQuery
     * call it, so it must be set before the view and menu are created.
     */
    NewsSearchPresenter presenter;

    private FragmentNewsSearchBinding binding;
    private NewsAdapter newsAdapter;
    private SearchView searchView;

    public static NewsSearchFragment newInstance() {
        return new NewsSearchFragment();
    }

    /**
     * Each presenter gets a fresh Pagination, together with the shared MedApiClient and
     * AnalyticsHelper instances.
     */
    NewsSearchPresenter createPresenter() {
        return new NewsSearchPresenter(new Pagination(15), MedApiClient.getInstance(), AnalyticsHelper.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called, so no search field appears and no
        // query reaches the presenter.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewsSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        newsAdapter = new NewsAdapter(this::onNewsClick, new ResourceHelper(getContext()));
        newsAdapter.setRetryListener(v -> presenter.onRetryClick());
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(newsAdapter);
        // The check runs on every scroll callback, so loadNextPage can be called again and again
        // while the list stays at its end.
        binding.recycler.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                if (ViewUtils.isLinearListAtEnd(layoutManager)) {
                    presenter.loadNextPage();
                }
            }
        });
        // Pull-to-refresh goes straight to the presenter, and this class stops the spinner only
        // when setRefreshing(false) is called.
        binding.swipeRefreshLayout.setOnRefreshListener(presenter::refresh);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_news_search, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.onSearch(query);
                searchView.clearFocus();
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // This runs after searchView is assigned, so if it leads to setSearchQuery, the query is
        // written into the field instead of being skipped by the null check.
        presenter.restoreQuery();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void onNewsClick(NewsData item, int position) {
        presenter.onNewsClick(item, position);
    }

    /**
     * Makes exactly one of the three views visible; for example, showOnly(binding.notFoundView)
     * hides the list and the empty-query view.
     */
    private void showOnly(View shown) {
        binding.emptyQueryView.setVisibility(shown == binding.emptyQueryView ? View.VISIBLE : View.GONE);
        binding.notFoundView.setVisibility(shown == binding.notFoundView ? View.VISIBLE : View.GONE);
        binding.recycler.setVisibility(shown == binding.recycler ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewsList(ArrayList<NewsData> news) {
        newsAdapter.setNews(news);
        showOnly(binding.recycler);
    }

    @Override
    public void showNotFoundView() {
        showOnly(binding.notFoundView);
    }

    @Override
    public void showEmptyQueryView() {
        showOnly(binding.emptyQueryView);
    }

    @Override
    public void setSearchQuery(String query) {
        // searchView exists only after onCreateOptionsMenu, so a call made before that drops the
        // query.
        if (searchView != null) {
            searchView.setQuery(query, false);
        }
    }

    @Override
    public void showItemLoader() {
        newsAdapter.setLoading(true);
        newsAdapter.setLoadFailed(false);
        // The redraw is posted rather than run now, because RecyclerView rejects data-change calls
        // made during its scroll or layout, as while onScrolled runs.
        binding.recycler.post(newsAdapter::notifyDataSetChanged);
    }

    @Override
    public void showItemErrorState() {
        newsAdapter.setLoading(false);
        newsAdapter.setLoadFailed(true);
        binding.recycler.post(newsAdapter::notifyDataSetChanged);
    }

    @Override
    public void hideAllAdapterErrors() {
        // Only the flags are cleared and no redraw is requested, so the change shows on the
        // adapter's next refresh.
        newsAdapter.setLoading(false);
        newsAdapter.setLoadFailed(false);
    }

    @Override
    public void showNewsDetails(NewsData news, AnalyticsHelper.FromType fromType) {
        NewsDetailsActivity.start(getActivity(), news, fromType);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        binding.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
