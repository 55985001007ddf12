/*
 * Drug search screen over a local Vidal database. The query typed into the toolbar SearchView
 * passes through a SearchDebouncer to VidalSearchPresenter. The presenter answers with result
 * lists, the not-found and empty-query views and a search-mode popup. The optional default query
 * and mode come from the arguments into createPresenter. The SearchView exists only after
 * onPrepareOptionsMenu, which calls presenter.refreshQuery last, while setupSearchView attaches
 * the debouncer. Reaching the end of the list asks for more results for the current query.
 */
package app.fragments;

import ui.adapters.AnalogsAdapter;
import ui.adapters.FilterAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsHelper;
import app.core.DeviceHelper;
import app.core.ViewUtils;
import app.database.VidalDatabase;
import app.downloads.AppPreferences;
import searchitems.ProductInfo;
import searchitems.SearchModeItem;
import app.repository.VidalDbStorage;
import app.views.VidalSearchView;

import data.VidalAsyncRepository;
import data.VidalStorage;

import java.util.List;

import mappers.VidalProductMapper;

import org.jetbrains.annotations.NotNull;

import presenters.VidalSearchPresenter;

import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.R;
import ru.torlenia.SearchDebouncer;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.vidal.VidalProductSearchMode;
import ru.torlenia.ui.activity.VidalContainerActivity;
import ru.torlenia.ui.activity.VidalInfoActivity;
import ru.torlenia.views.FilterView;

import items.ListItem;
import listeners.ItemClickListener;
import base.BaseHolderAdapter;

public class VidalSearchFragment extends BaseSearchFragment implements VidalSearchView, FeatureFlagProvider {

    private static final String KEY_DEFAULT_SEARCH_MODE = "KEY_DEFAULT_SEARCH_MODE";
    private static final String KEY_DEFAULT_QUERY = "KEY_DEFAULT_QUERY";

    private LinearLayoutManager layoutManager;
    private AnalogsAdapter resultsAdapter;
    private ListPopupWindow filterPopup;
    private RecyclerView recyclerView;
    private View notFoundView;
    private FilterView filterView;
    private DeviceHelper keyboardUtils;
    private View emptyQueryView;
    private MenuItem searchMenuItem;

    public VidalSearchPresenter presenter;

    /**
     * Null until onPrepareOptionsMenu runs; the scroll and filter handlers read its query text.
     */
    private SearchView searchView;


    /**
     * Forwards only the queries the debouncer releases; setupSearchView turns off searching on
     * empty text.
     */
    private SearchDebouncer queryTextListener = new SearchDebouncer() {
        @Override
        public void onQuerySubmitted(String query) {
            presenter.onQueryChanged(query);
        }
    };


    private ItemClickListener<ProductInfo> itemClickCallback = this::onProductClicked;


    private View.OnClickListener filterClickListener = this::onFilterClicked;

    /**
     * On each scroll event, asks the presenter for more results for the current query text
     * whenever ViewUtils.isLinearListAtEnd reports the end. The null check covers scrolls that
     * happen before onPrepareOptionsMenu has found searchView.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (ViewUtils.isLinearListAtEnd(layoutManager) && searchView != null) {
                presenter.loadMore(searchView.getQuery().toString());
            }
        }
    };

    /**
     * Anchors the popup to filterView with a width taken from resources. The negative vertical
     * offset of one filterView height moves the popup up so it starts where the anchor starts; a
     * 48 px filter view gives an offset of -48. The window is modal, so it takes input focus while
     * shown.
     */
    private ListPopupWindow createFilterPopup(List<SearchModeItem> items) {
        ListPopupWindow window = new ListPopupWindow(getActivity());
        FilterAdapter adapter = new FilterAdapter(getContext(), items);
        window.setAnchorView(filterView);
        window.setWidth(getResources().getDimensionPixelSize(R.dimen.vidal_search_filter_popup_width));
        window.setVerticalOffset(-filterView.getHeight());
        window.setAdapter(adapter);
        window.setModal(true);
        return window;
    }

    /**
     * Runs from onViewCreated because it needs the inflated layout. The adapter and layout manager
     * created here are the ones scrollListener and the result callbacks use.
     */
    private void setupViews() {
        setToolbarSettings(ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.toolbar_title_vidal_list))
                .build());
        setHasOptionsMenu(true);
        recyclerView = findView(R.id.rv_drugs);
        notFoundView = findView(R.id.view_search_result_not_found);
        emptyQueryView = findView(R.id.view_search_empty_query);
        recyclerView.addOnScrollListener(scrollListener);

        filterView = findView(R.id.filter_view);
        filterView.setIconResource(R.drawable.ic_filter);
        filterView.setOnClickListener(filterClickListener);

        resultsAdapter = new AnalogsAdapter(getContext(), itemClickCallback);

        layoutManager = new LinearLayoutManager(getContext());

        BaseHolderAdapter.setup(recyclerView, resultsAdapter, layoutManager);
    }

    private boolean isFilterPopupShowing() {
        return filterPopup != null && filterPopup.isShowing();
    }


    private void onProductClicked(ProductInfo item, int pos) {
        presenter.onItemClick(item);
    }

    /**
     * Passes the popup's current open state to the presenter; the popup itself is opened and
     * closed only through showSearchModes and hideSearchModes.
     */
    private void onFilterClicked(View view) {
        presenter.showProgress(isFilterPopupShowing());
    }

    /**
     * The adapter's row id is narrowed to int and resolved with VidalProductSearchMode.getById,
     * and the current SearchView text is passed along with it.
     */
    private void onFilterItemSelected(AdapterView adapterView, View v, int position, long id) {
        presenter.onModeSelected(VidalProductSearchMode.getById(((int) id)), searchView.getQuery().toString());
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onUpdateConfirmed(DialogInterface dialogInterface, int i) {
        presenter.clearSearch();
    }

    /**
     * Null values are left out of the bundle, and getString returns null for a missing key, so
     * later readers see null for an absent query or mode.
     */
    public static VidalSearchFragment newInstance(String query, String searchMode) {
        Bundle bundle = new Bundle();
        VidalSearchFragment result = new VidalSearchFragment();
        if (query != null) {
            bundle.putString(KEY_DEFAULT_QUERY, query);
        }
        if (searchMode != null) {
            bundle.putString(KEY_DEFAULT_SEARCH_MODE, searchMode);
        }
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void addProducts(List<ListItem> items) {
        resultsAdapter.addItems(items);
    }

    @Override
    public void showDrugs(List<ListItem> items) {
        notFoundView.setVisibility(View.GONE);
        emptyQueryView.setVisibility(View.GONE);
        resultsAdapter.setItems(items);
    }

    /**
     * The popup and its adapter are built from the first item list only; later calls reuse that
     * popup and only reset its item click listener before showing it.
     */
    @Override
    public void showSearchModes(List<SearchModeItem> items) {
        if (filterPopup == null) {
            filterPopup = createFilterPopup(items);
        }
        filterPopup.setOnItemClickListener((adapterView, view, i, l) -> onFilterItemSelected(adapterView, view, i, l));
        ViewUtils.showPopupDelayed(filterPopup);
    }

    @Override
    public void showDownloadOptionsFragment() {
        ((VidalContainerActivity) getActivity()).showDownloadOptions(true);
    }

    @Override
    public void clearList() {
        resultsAdapter.clear();
    }

    /**
     * Opens VidalDatabase at the folder and file name reported by VidalStorage, wraps it with the
     * app preferences in a VidalAsyncRepository, and passes in the default query and mode. It
     * relies on the arguments bundle that newInstance always sets.
     */
    public VidalSearchPresenter createPresenter() {
        VidalDbStorage vidalStorage = VidalStorage.getInstance();
        String dbDirectory = vidalStorage.getDbFolderPath();
        String dbFileName = vidalStorage.getDbFileInfo().getDbFileName();
        return new VidalSearchPresenter(getArguments().getString(KEY_DEFAULT_QUERY), getArguments().getString(KEY_DEFAULT_SEARCH_MODE),
                new VidalAsyncRepository(VidalDatabase.getInstance(getContext(), dbDirectory, dbFileName),
                        new AppPreferences().getPreferences(getContext())), new VidalProductMapper(), vidalStorage);
    }

    @Override
    public void hideSearchModes() {
        // filterPopup is null until showSearchModes runs for the first time.
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }

    @Override
    public void showNotFoundView() {
        notFoundView.setVisibility(View.VISIBLE);
        emptyQueryView.setVisibility(View.GONE);
    }

    @Override
    public void showCurrentSearchModeName(int titleResId) {
        filterView.setTitleResource(titleResId);
    }

    @Override
    public void showEmptyQueryView() {
        notFoundView.setVisibility(View.GONE);
        emptyQueryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openScreenVidalDetails(ProductInfo productInfo, VidalProductSearchMode mode) {
        // The query listener is detached first, so SearchView text changes during the fragment
        // replacement do not reach the presenter.
        searchView.setOnQueryTextListener(null);
        getBaseActivity().replaceContainerFragment(VidalDetailsFragment.newInstance(productInfo.getId(), AnalyticsHelper.FromType.SEARCH, mode));
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate
    ) {
        return inflater.inflate(R.layout.fragment_vidal_search, container, false);
    }

    @Override
    public void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        keyboardUtils = new DeviceHelper(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_vidal_search, menu);
    }

    /**
     * Dismisses a popup that is still open so the window does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_item_info:
                startActivity(new Intent(getContext(), VidalInfoActivity.class));
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Runs each time the menu is prepared: it fetches the SearchView again, reapplies the hint and
     * the expansion, and submits a non-null default query each time. Collapsing the search action
     * finishes the host activity. refreshQuery is called last, after searchView has been assigned.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(R.string.fragment_vidal_search_hint_enter_query));
        // Integer.MAX_VALUE lets the expanded SearchView take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchMenuItem.expandActionView();
        String query = getArguments().getString(KEY_DEFAULT_QUERY);
        if (query != null) {
            searchView.setQuery(query, true);
        }

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                getActivity().finish();
                return true;
            }
        });

        presenter.refreshQuery();
    }

    @Override
    public void onViewCreated(View view, Bundle savedinstancestate) {
        super.onViewCreated(view, savedinstancestate);
        setupViews();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * The text is set with submit false before the listener is attached, so restoring the query
     * sends nothing to the presenter.
     */
    @Override
    public void setupSearchView(String query) {
        searchView.setQuery(query, false);
        queryTextListener.setSearchOnEmpty(false);
        searchView.setOnQueryTextListener(queryTextListener);
    }

    /**
     * Skip only dismisses the dialog; Update asks the presenter to clear the search.
     */
    @Override
    public void showUpdateView() {
        new AlertDialog.Builder(getActivity(), R.style.DialogStyle)
                .setTitle(getString(R.string.vidal_update_dialog_title))
                .setMessage(getString(R.string.vidal_update_dialog_message))
                .setNegativeButton(getString(R.string.vidal_update_dialog_action_skip), (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton(getString(R.string.vidal_update_dialog_action_update), (dialog, which) -> onUpdateConfirmed(dialog, which))
                .create()
                .show();
    }
}
