/*
 * Hosts a paged news grid with a category filter header. Arguments from newInstance configure the
 * layout in onCreate and setupList, and they also supply the page offset and preselected
 * categories to the presenter built in createPresenter. Scrolling to the end, pull-to-refresh,
 * retry, filter and menu actions are forwarded to the presenter. The presenter answers through the
 * view methods, which set adapter data, loading and error flags, filter counts and navigation.
 * Choosing categories is a round trip: showCategories starts ItemSelectActivity with requestCode,
 * and onActivityResult passes the chosen ids back to applyFilter as a set.
 */
package app.fragments;

import ui.adapters.NewsAdapter;

import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.core.DividerDecoration;
import app.core.ResourceHelper;
import app.core.ViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.PresenterFragment;

import app.views.NewsListView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.databinding.NewsListBinding;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.ViewHideOnScrollListener;
import ru.torlenia.models.Pagination;
import ru.torlenia.models.news.NewsCategory;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.ItemSelectActivity;
import ru.torlenia.views.RequestErrorView;

import presenters.NewsListPresenter;

import data.SelectedIdsStore;

/**
 * Fragment for a paged news list with an optional category filter header. User actions go to
 * NewsListPresenter, and the presenter drives this view through NewsListView.
 */
public class NewsListFragment extends PresenterFragment implements NewsListView {
    public static String  TAG = "s2";
    /**
     * This request code is used both to start ItemSelectActivity and to recognise its result in
     * onActivityResult, so the two uses must match.
     */
    private final int requestCode = 5031;
    /**
     * Bundle key under which onViewStateRestored looks up the grid's saved scroll state.
     */
    private final String layoutManagerStateKey = "STATE_LAYOUT_MANAGER";
    NewsListPresenter presenter;
    private boolean ignoreTabletParams;
    private boolean isLeftImageGravity;
    /**
     * Number of items per page, passed to Pagination in createPresenter.
     */
    private final int pageSize = 15;
    private RequestErrorView errorView;
    private NewsAdapter newsAdapter;
    private LinearLayoutManager layoutManager;
    private NewsListBinding binding;
    private View.OnClickListener retryClickListener = this::onRetryClick;
    /**
     * Runs on every scroll callback. While ViewUtils reports the list at its end, the presenter
     * can therefore be asked for the next page more than once.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
            if (ViewUtils.isLinearListAtEnd(getLayoutManager(NewsListFragment.this))) {
                presenter.loadNextPage();
            }
        }
    };
    private ItemClickListener<NewsData> newsClickListener = this::onNewsClick;
    private View.OnClickListener filterClickListener = this::onFilterClick;
    private View.OnClickListener optionsClickListener = this::onOptionsClick;


    /**
     * Moves the filter header in and out as the list scrolls. Its hidden offset is the header's
     * current height, read each time it is asked for.
     */
    protected ViewHideOnScrollListener headerMeasure = new ViewHideOnScrollListener() {
        @Override
        public int getHiddenOffset() {
            return getBinding(NewsListFragment.this).filterView.getHeight();
        }

        @Override
        public View getTargetView() {
            return getBinding(NewsListFragment.this).filterView;
        }
    };

    /**
     * Static accessors that the anonymous listeners use to reach the fragment's current binding
     * and layout manager.
     */
    static NewsListBinding getBinding(NewsListFragment fragment) {
        return fragment.binding;
    }

    static LinearLayoutManager getLayoutManager(NewsListFragment fragment) {
        return fragment.layoutManager;
    }

    /**
     * Falls back to 0 when the fragment has no arguments. The two readers below do not, and need
     * arguments to exist.
     */
    private int getEntryOffset() {
        Bundle arguments = getArguments();

        if (arguments != null)
            return arguments.getInt("PARAM_ENTRY_OFFSET");

        return 0;
    }

    private boolean isFilterVisible() {
        return getArguments().getBoolean("PARAM_FILTER_VISIBLE");
    }

    private List<Integer> getPreselectedCategoryIds() {
        return getArguments().getIntegerArrayList("PARAM_PRESELECTED_CATEGORIES_IDS");
    }

    /**
     * While the filter is visible, the list's top padding reserves the filter view height taken
     * from resources; when the filter is hidden, the top padding drops to 0. Left, right and
     * bottom padding are always kept.
     */
    private void updateFilterVisibility(boolean isFilterVisible) {
        ViewUtils.setVisible(binding.filterView, isFilterVisible);

        if (isFilterVisible) {
            binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(),
                                         getResources().getDimensionPixelSize(R.dimen.screen_partnership_programs_filter_view_height),
                                         binding.recyclerView.getPaddingRight(),
                                         binding.recyclerView.getPaddingBottom());
        } else {
            binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), 0,
                                         binding.recyclerView.getPaddingRight(),
                                         binding.recyclerView.getPaddingBottom());
        }
    }

    private void setupList() {
        // Tablet margins and the span count from resources apply unless ignoreTabletParams was set
        // in onCreate. In that case the margins are left as they are and the grid has a single
        // column.
        if (!ignoreTabletParams) {
            int marginLeft = (int) getResources().getDimension(R.dimen.news_list_content_margin_left);
            int marginRight = (int) getResources().getDimension(R.dimen.news_list_content_margin_right);
            final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.swipeRefresh.getLayoutParams();
            marginParams.setMargins(marginLeft, 0, marginRight, 0);

            binding.swipeRefresh.requestLayout();
        }

        binding.recyclerView.setHasFixedSize(true);
        int spanCount = !ignoreTabletParams ? getResources().getInteger(R.integer.news_list_span_count) : 1;
        // A GridLayoutManager is kept in a LinearLayoutManager field, so
        // ViewUtils.isLinearListAtEnd and state restore can both use it.
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        binding.swipeRefresh.setOnRefreshListener(presenter::reloadNews);
        binding.recyclerView.setLayoutManager(layoutManager);

        // The adapter reuses retryClickListener for its retry item, so in-list retries and
        // full-screen retries both reach presenter.retry.
        newsAdapter = new NewsAdapter(newsClickListener, new ResourceHelper(getContext()));
        newsAdapter.setRetryListener(retryClickListener);

        if (isLeftImageGravity) {
            newsAdapter.showPictureOnLeft();
        }

        binding.recyclerView.addItemDecoration(new DividerDecoration(getResources(), getResources().getDimension(R.dimen.news_list_divider_l_r_padding)));
        // Two scroll listeners are attached: the first requests further pages, the second moves
        // the filter header.
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.recyclerView.addOnScrollListener(headerMeasure);

        binding.recyclerView.setAdapter(newsAdapter);
        binding.recyclerView.setNestedScrollingEnabled(true);
        // The error view is created over the R.id.root layout and shares the same retry listener.
        errorView = RequestErrorView.create(getActivity(), (ViewGroup) findView(R.id.root), retryClickListener);

        // Clicking the header opens category selection, and its action button clears the filter.
        binding.filterView.setOnClickListener(filterClickListener);
        binding.filterView.setActionClickListener(optionsClickListener);

        binding.recyclerView.setEmptyView(binding.toolbarBinding.getRoot());
        // Filter visibility is applied last, after the list is fully set up, using the
        // PARAM_FILTER_VISIBLE argument.
        updateFilterVisibility(isFilterVisible());
    }

    private void onRetryClick(View view) {
        presenter.retry();
    }

    private void onNewsClick(NewsData item, int position) {
        presenter.onNewsClick(item, position);
    }

    private void onFilterClick(View view) {
        presenter.showCategories();
    }

    private void onOptionsClick(View view) {
        presenter.clearFilter();
    }

    private void refreshAdapterAfterLoad() {
        newsAdapter.notifyDataSetChanged();
    }

    private void refreshAdapter() {
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Packs every option into fragment arguments so they survive recreation. The id list is copied
     * with CollectionUtils.copyOf before it is stored.
     */
    public static NewsListFragment newInstance(int entryPageOffset, final boolean ignoreTabletParams, final boolean isLeftImageGravity, final boolean hasOptionsMenu, final boolean filterVisible, final List<Integer> preselectedIds) {
        Bundle args = new Bundle();
        args.putInt("PARAM_ENTRY_OFFSET", entryPageOffset);
        args.putBoolean("PARAM_IGNORE_TABLET_PARAMS", ignoreTabletParams);
        args.putBoolean("PARAM_IS_LEFT_IMAGE_GRAVITY", isLeftImageGravity);
        args.putBoolean("PARAM_HAS_OPTION_MENU", hasOptionsMenu);
        args.putBoolean("PARAM_FILTER_VISIBLE", filterVisible);
        args.putIntegerArrayList("PARAM_PRESELECTED_CATEGORIES_IDS", CollectionUtils.copyOf(preselectedIds));

        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void handleNoConnection(String message) {
        // The message is not displayed. The error view shows its own no-connection error and wires
        // the retry listener to it.
        errorView.showNoConnectionError(retryClickListener).show();
    }

    @Override
    public void showCategories(List<NewsCategory> categories, List<NewsCategory> checkedIds) {
        // Opens a multi-select screen with the given categories pre-checked. The selection returns
        // through onActivityResult under requestCode.
        ItemSelectActivity.createBuilder(requestCode, categories, getString(R.string.screen_news_list_title_select_themes))
                .setMultiselection(true)
                .setPreselectedItems(checkedIds)
                .startForResultFromFragment(getContext(), this);
    }

    @Override
    public void showNewsDetails(NewsData newsData, AnalyticsHelper.FromType type) {
        NewsDetailsActivity.start(getActivity(), newsData, type);

        // The transition override comes right after the start so that it applies to this launch.
        // getActivity must be non-null here.
        getActivity().overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void handleRequestError(String message) {
        errorView.showDefaultError(retryClickListener).show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void showLoader() {
        super.showLoader();
    }

    @Override
    public void showItems(List<NewsData> items) {
        // New items also hide any full-screen error left over from an earlier failure.
        newsAdapter.setNews(items);

        errorView.setVisibility(View.GONE);
    }

    @Override
    public void clearList() {
        newsAdapter.clear();
    }

    @SuppressWarnings("unused")
    NewsListPresenter createPresenter() {
        // For example, an entry offset of 2 in the arguments gives Pagination(15, 2), while no
        // arguments give Pagination(15, 0).
        Pagination pagination = new Pagination(pageSize, getEntryOffset());

        return new NewsListPresenter(pagination, getPreselectedCategoryIds(), MedApiClient.getInstance(), SelectedIdsStore.getInstance());
    }

    @Override
    public void showItemLoader() {
        // Sets loading on and failure off, then posts the notify. RecyclerView rejects data-set
        // changes while it is computing a layout or scrolling, and the next page is requested from
        // onScrolled.
        newsAdapter.setLoading(true);
        newsAdapter.setLoadFailed(false);
        binding.recyclerView.post(() -> refreshAdapter());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result that carries this fragment's request code is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                List<Integer> itemSelectResult = ItemSelectActivity.getResultItems(data);
                // Converting the list to a set drops duplicate ids; for example, [3, 3, 7] becomes
                // {3, 7}.
                Set<Integer> stuff = new HashSet<>(itemSelectResult);

                presenter.applyFilter(stuff);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags are read here, before onViewCreated runs setupList, which depends on them.
        // Missing keys default to false.
        if (getArguments() != null) {
            ignoreTabletParams = getArguments().getBoolean("PARAM_IGNORE_TABLET_PARAMS", false);
            isLeftImageGravity = getArguments().getBoolean("PARAM_IS_LEFT_IMAGE_GRAVITY", false);
            setHasOptionsMenu(getArguments().getBoolean("PARAM_HAS_OPTION_MENU"));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_news_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search action goes to presenter.dismissFilters and is consumed here. Any other item
        // falls through to super.
        if (item.getItemId() == R.id.action_search) {
            presenter.dismissFilters();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // layoutManager is already set at this point, because setupList runs in onViewCreated,
        // which comes before onViewStateRestored.
        if (savedInstanceState != null) {
            Parcelable listState = savedInstanceState.getParcelable(layoutManagerStateKey);
            layoutManager.onRestoreInstanceState(listState);
        }
    }

    @Override
    public void hideLoader() {
        super.hideLoader();
    }

    @Override
    public void setFiltersCount(int index) {
        // A positive count shows the number and both header parts; for example, 2 shows "2". A
        // count of 0 or below hides both parts and leaves the old count text unchanged.
        if (index > 0) {
            binding.filterView.setCountText(index);
            binding.filterView.setSecondVisible(true);
            binding.filterView.setFirstVisible(true);
        } else {
            binding.filterView.setSecondVisible(false);
            binding.filterView.setFirstVisible(false);
        }
    }

    @Override
    public void showItemErrorState() {
        // Mirrors showItemLoader: loading goes off, failure goes on, and the refresh is posted so
        // the adapter can draw its failed state.
        newsAdapter.setLoading(false);
        newsAdapter.setLoadFailed(true);
        binding.recyclerView.post(() -> refreshAdapterAfterLoad());
    }

    @Override
    public void hideAllAdapterErrors() {
        // Clears both flags without notifying the adapter, so the change is only drawn on the next
        // refresh.
        newsAdapter.setLoading(false);
        newsAdapter.setLoadFailed(false);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        binding.swipeRefresh.setRefreshing(isRefreshing);
    }

    @Override
    public void showNewsSearchScreen() {
        // Skipped when no fragment manager is available. Otherwise the search fragment replaces
        // the container and is added to the back stack, so Back returns to this list.
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, NewsSearchFragment.newInstance())
                    .addToBackStack(NewsSearchFragment.TAG)
                    .commit();
    }
}
