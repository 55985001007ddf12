/*
 * Shows a paged news list in a grid RecyclerView, with pull-to-refresh, a filter bar that hides
 * while scrolling, search and a theme picker. Arguments written by newInstance set tablet margins
 * and span count, image gravity, the options menu, filter-bar visibility, and the presenter's
 * start offset and preselected categories. User actions (refresh, reaching the last item, item
 * click, retry, filter and theme clicks, search menu) go to the presenter. The presenter calls
 * back through the NewsListView methods to update the adapter, progress, error view and
 * navigation. The presenter must exist before onViewCreated, and setupViews must run before
 * onViewStateRestored uses its layout manager.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.core.DimenUtils;
import app.core.DividerDecoration;
import app.core.ResourceHelper;
import app.common.SnackbarUtils;
import app.data.IntegerSetStore;
import app.databinding.NewsListBinding;

import ui.profile.NewsListView;

import ui.base.BaseFragment;

import listeners.ItemClickListener;

import java.util.HashSet;
import java.util.List;

import ru.torlenia.AutoHidingScrollListener;
import ru.torlenia.R;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.models.Pagination;
import ru.torlenia.models.news.NewsCategory;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.ItemSelectActivity;
import ru.torlenia.views.RequestErrorView;

import presenters.NewsListPresenter;

import adapters.NewsAdapter;

public class NewsListFragment extends BaseFragment implements NewsListView {

    public static String TAG = "s2";

    /**
     * Bundle key whose parcelable onViewStateRestored passes to the layout manager to restore the
     * list position.
     */
    private final String STATE_LAYOUT_MANAGER = "STATE_LAYOUT_MANAGER";
    /**
     * Request code given to ItemSelectActivity; onActivityResult handles a result only when this
     * code comes back.
     */
    private final int REQUEST_CODE_THEMES = 5031;
    /**
     * Page size handed to Pagination in createPresenter, together with the entry offset from the
     * arguments.
     */
    private final int PAGE_SIZE = 15;

    /**
     * Both flags are read from the arguments in onCreate, before setupViews uses them, and default
     * to false.
     */
    private boolean ignoreTabletParams;
    private boolean leftImageGravity;

    // Hides the filter view while the list is scrolled.
    protected AutoHidingScrollListener scrollTarget = new AutoHidingScrollListener() {
        // Both methods read binding at call time, and binding is null before onCreateView; the
        // listener is attached only in setupViews, after binding is set.
        @Override
        public int getHidingViewHeight() {
            return binding.filterView.getHeight();
        }

        @Override
        public View getHidingView() {
            return binding.filterView;
        }
    };

    private NewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RequestErrorView errorView;
    private NewsListBinding binding;

    /**
     * Package-private and filled from createPresenter. It must be non-null before onViewCreated,
     * because setupViews evaluates presenter::onRefresh immediately.
     */
    NewsListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three flags stay false and the options menu is never enabled.
        if (getArguments() != null) {
            ignoreTabletParams = getArguments().getBoolean("PARAM_IGNORE_TABLET_PARAMS", false);
            leftImageGravity = getArguments().getBoolean("PARAM_IS_LEFT_IMAGE_GRAVITY", false);
            // No default is given, so a missing key means no options menu.
            setHasOptionsMenu(getArguments().getBoolean("PARAM_HAS_OPTION_MENU"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation. On recreation, layoutManager already exists,
        // because setupViews ran in onViewCreated before this callback.
        if (savedInstanceState != null) {
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(STATE_LAYOUT_MANAGER));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_news_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is consumed here; any other item is passed to the superclass.
        switch (item.getItemId()) {
            case R.id.action_search:
                presenter.onSearchMenuClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both a missing bundle and a missing key give 0, so the presenter then starts from the first
     * entry.
     */
    private int getEntryOffset() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt("PARAM_ENTRY_OFFSET");
        }
        return 0;
    }

    /**
     * Unlike getEntryOffset, there is no null check, so this requires arguments set by
     * newInstance.
     */
    private boolean isFilterVisible() {
        return getArguments().getBoolean("PARAM_FILTER_VISIBLE");
    }

    private List<Integer> getPreselectedCategoryIds() {
        // Returns null if the key was never put, which newInstance always does through
        // CollectionUtils.copyOf.
        return getArguments().getIntegerArrayList("PARAM_PRESELECTED_CATEGORIES_IDS");
    }

    /**
     * Toggles the filter bar and shifts the list's top padding to match: the filter-view height
     * dimension when the bar is visible, 0 when hidden. Left, right and bottom padding are kept.
     */
    private void setFilterVisible(boolean isFilterVisible) {
        SnackbarUtils.setVisible(binding.filterView, isFilterVisible);
        if (isFilterVisible) {
            binding.content.setPadding(
                    binding.content.getPaddingLeft(),
                    DimenUtils.getDimenPx(getContext(), R.dimen.screen_partnership_programs_filter_view_height),
                    binding.content.getPaddingRight(),
                    binding.content.getPaddingBottom());
        } else {
            binding.content.setPadding(
                    binding.content.getPaddingLeft(),
                    0,
                    binding.content.getPaddingRight(),
                    binding.content.getPaddingBottom());
        }
    }

    private void setupViews() {
        // Tablet margins come from resources and are skipped when tablet params are ignored;
        // requestLayout makes the changed margins take effect.
        if (!ignoreTabletParams) {
            int leftMargin = (int) getResources().getDimension(R.dimen.news_list_content_margin_left);
            int rightMargin = (int) getResources().getDimension(R.dimen.news_list_content_margin_right);
            ((ViewGroup.MarginLayoutParams) binding.refreshLayout.getLayoutParams()).setMargins(leftMargin, 0, rightMargin, 0);
            binding.refreshLayout.requestLayout();
        }

        binding.newsList.setHeaderVisible(true);

        // One column when tablet params are ignored; otherwise the resource value decides, for
        // example 2 gives a two-column grid.
        int spanCount = 1;
        if (!ignoreTabletParams) {
            spanCount = getResources().getInteger(R.integer.news_list_span_count);
        }
        // Kept as a LinearLayoutManager, of which GridLayoutManager is a subclass. The scroll
        // listener and state restore both use it.
        layoutManager = new GridLayoutManager(getActivity(), spanCount);

        binding.refreshLayout.setOnRefreshListener(presenter::onRefresh);
        binding.newsList.setLayoutManager(layoutManager);

        adapter = new NewsAdapter(onNewsClick, new ResourceHelper(getContext()));
        // The same onRetryClick listener is shared by the adapter and both error-view modes.
        adapter.setOnRetryClickListener(onRetryClick);

        if (leftImageGravity) adapter.setLeftGravity();

        binding.newsList.addItemDecoration(new DividerDecoration(getResources(), getResources().getDimension(R.dimen.news_list_divider_l_r_padding)));
        // Two listeners run on every scroll: one requests more items, the other hides or shows the
        // filter bar.
        binding.newsList.addOnScrollListener(scrollListener);
        binding.newsList.addOnScrollListener(scrollTarget);
        binding.newsList.setAdapter(adapter);
        binding.newsList.setNestedScrollingEnabled(true);

        // The error view is created inside the view with id root and retries through the same
        // listener.
        errorView = RequestErrorView.create(getActivity(), (ViewGroup) findViewOfType(R.id.root), onRetryClick);

        binding.filterView.setOnClickListener(onThemesClick);
        binding.filterView.setOnFilterClickListener(onFilterClick);

        // The header comes from the included header layout; its visibility was switched on above.
        binding.newsList.setHeaderView(binding.header.getRoot());

        // Runs last, once the filter view and content are set up, so the initial padding matches
        // the argument flag.
        setFilterVisible(isFilterVisible());
    }

    /**
     * Retry, from any of its three uses, calls presenter.onSearchClick.
     */
    private View.OnClickListener onRetryClick = this::onSearchClick;

    private void onSearchClick(View view) {
        presenter.onSearchClick();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Fires on each scroll event while the last item is reported visible, so onLoadMore
            // can be called repeatedly for the same position.
            if (SnackbarUtils.isLastItemVisible(layoutManager)) {
                presenter.onLoadMore();
            }
        }
    };

    private ItemClickListener<NewsData> onNewsClick = this::onNewsItemClick;

    private void onNewsItemClick(NewsData item, int position) {
        presenter.onNewsClick(item, position);
    }

    /**
     * The only place arguments are built. hadOptionMenu drives setHasOptionsMenu, and the ids are
     * passed through CollectionUtils.copyOf.
     */
    public static NewsListFragment newInstance(int entryOffset, boolean ignoreTabletParams, boolean isLeftGravity, boolean hadOptionMenu, boolean isFilterVisible, List<Integer> preselectedCategoryIds) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate, getEntryOffset, isFilterVisible and
        // getPreselectedCategoryIds.
        bundle.putInt("PARAM_ENTRY_OFFSET", entryOffset);
        bundle.putBoolean("PARAM_IGNORE_TABLET_PARAMS", ignoreTabletParams);
        bundle.putBoolean("PARAM_IS_LEFT_IMAGE_GRAVITY", isLeftGravity);
        bundle.putBoolean("PARAM_HAS_OPTION_MENU", hadOptionMenu);
        bundle.putBoolean("PARAM_FILTER_VISIBLE", isFilterVisible);
        bundle.putIntegerArrayList("PARAM_PRESELECTED_CATEGORIES_IDS", CollectionUtils.copyOf(preselectedCategoryIds));

        NewsListFragment newsListFragment = new NewsListFragment();
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    @Override
    public void openSearch() {
        // Skipped when the fragment has no manager. Otherwise the list is replaced and the
        // transaction is pushed under SearchFragment.BACK_STACK_NAME, so Back returns to the list.
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, SearchFragment.newInstance())
                    .addToBackStack(SearchFragment.BACK_STACK_NAME)
                    .commit();
        }
    }

    private View.OnClickListener onThemesClick = this::onThemesButtonClick;

    private void onThemesButtonClick(View view) {
        presenter.onThemesClick();
    }

    private View.OnClickListener onFilterClick = this::onFilterButtonClick;

    private void onFilterButtonClick(View view) {
        presenter.onFilterClick();
    }

    @Override
    public void showFilterCount(int count) {
        // A count of 0 or less hides the badge and indicator but leaves the last count in place;
        // for example, 3 shows a badge reading 3.
        if (count > 0) {
            binding.filterView.setFilterCount(count);
            binding.filterView.setBadgeVisible(true);
            binding.filterView.setIndicatorVisible(true);
        } else {
            binding.filterView.setBadgeVisible(false);
            binding.filterView.setIndicatorVisible(false);
        }
    }

    @Override
    public void showThemesSelector(List<NewsCategory> categories, List<NewsCategory> preselected) {
        // Started with this fragment as the result target, so the selection returns in
        // onActivityResult under REQUEST_CODE_THEMES; several themes can be picked.
        ItemSelectActivity.createBuilder(REQUEST_CODE_THEMES, categories, getString(R.string.screen_news_list_title_select_themes))
                .setMultiSelection(true)
                .setPreselected(preselected)
                .start(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored. The chosen list becomes a
        // HashSet, so equal categories collapse into one.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_THEMES) {
            List<NewsCategory> selectedItems = ItemSelectActivity.getResultItems(data);
            presenter.onThemesSelected(new HashSet<>(selectedItems));
        }
    }

    @Override
    public void showNews(List<NewsData> items) {
        adapter.setItems(items);
        // New items always clear any error screen.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError(String message) {
        // Load errors and retry errors use different listener setters on the error view, but both
        // retry through onRetryClick.
        errorView.setLoadErrorRetryListener(onRetryClick).show();
    }

    private void reloadOnScroll() {
        adapter.reloadData();
    }

    private void reloadOnRefresh() {
        adapter.reloadData();
    }

    @Override
    public void startRefreshing() {
        adapter.setRefreshing(true);
        adapter.setLoadingMore(false);
        // The adapter flags change at once, but reloadData is queued on the list's message queue
        // and runs after the current callback returns.
        binding.newsList.post(this::reloadOnRefresh);
    }

    @Override
    public void stopRefreshing() {
        adapter.setRefreshing(false);
        // Ending a refresh turns the adapter's loading-more state on, the reverse of
        // startRefreshing.
        adapter.setLoadingMore(true);
        binding.newsList.post(this::reloadOnScroll);
    }

    @Override
    public void hideProgress() {
        adapter.setRefreshing(false);
        adapter.setLoadingMore(false);
    }

    @Override
    public void showProgress() {
        adapter.showLoader();
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        // This drives the pull-to-refresh spinner of refreshLayout. The adapter's loading-more
        // flag is set in startRefreshing, stopRefreshing and hideProgress instead.
        binding.refreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showRetryError(String message) {
        errorView.setRetryListener(onRetryClick).show();
    }

    @Override
    public void hideError() {
        errorView.hide();
    }

    @Override
    public void openNewsDetails(NewsData item, AnalyticsHelper.FromType source) {
        // Requires an attached activity; the slide animation is applied right after the start
        // call.
        NewsDetailsActivity.start(getActivity(), item, source);
        getActivity().overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    NewsListPresenter createPresenter() {
        // For example, an entry offset of 30 gives Pagination(15, 30). Preselected ids may be null
        // if the arguments lack them.
        Pagination pagination = new Pagination(PAGE_SIZE, getEntryOffset());
        return new NewsListPresenter(
                pagination,
                getPreselectedCategoryIds(),
                MedApiClient.getInstance(),
                IntegerSetStore.getInstance());
    }
}
