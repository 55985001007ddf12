/*
 * Searches Vidal products page by page in one of three search modes. Typed queries are debounced:
 * onQueryChanged stores the query, and 300 ms later onDelayedSearch searches only if that is still
 * the current query. A search resets paging and bumps requestId, then requestPage fetches page 0
 * asynchronously. loadMore fetches further pages and appends them, and callbacks carrying an older
 * requestId are dropped. The mode comes from the arguments or the repository and is written back
 * to the repository in onDestroy.
 */
package presenters;

import android.os.Handler;

import app.core.AnalyticsHelper;
import app.core.StringUtils;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.VidalSearchView;

import data.VidalAsyncRepository;

import items.ListItem;

import searchitems.ProductInfo;
import searchitems.SearchModeItem;

import java.util.ArrayList;
import java.util.List;

import mappers.VidalProductMapper;

import app.repository.VidalDbStorage;

import ru.torlenia.models.vidal.VidalProductSearchMode;

public class VidalSearchPresenter extends SkipFirstUpdatePresenter<VidalSearchView> {

    private final VidalAsyncRepository searchRepository;
    private final VidalProductMapper resultMapper;
    private final VidalDbStorage vidalStorage;

    /**
     * Index of the next page to fetch. It starts at 0 on each reset and is post-incremented as
     * each request is sent, so the first call asks for page 0.
     */
    private int page;
    private String query;
    /**
     * Blocks a second request until a result callback or a new search clears it.
     */
    private boolean loading;
    /**
     * Grows with each reset so responses to older requests are dropped.
     */
    private int requestId;
    private VidalProductSearchMode searchMode;

    /**
     * The three mode rows shown to the user; selectMode unmarks the previous mode's row and marks
     * the new one.
     */
    private List<SearchModeItem> modes;
    private List<ListItem> results;

    public VidalSearchPresenter(String query, String mode, VidalAsyncRepository searchRepository, VidalProductMapper resultMapper, VidalDbStorage vidalStorage) {
        this.searchRepository = searchRepository;
        this.resultMapper = resultMapper;
        this.vidalStorage = vidalStorage;
        this.modes = createModes();
        this.results = new ArrayList<>();
        restoreState(query, mode);
    }

    private void saveSearchType() {
        AnalyticsHelper.getInstance().logEventWithType("vidal_change_search_type", searchMode.name());
    }

    private void selectMode(VidalProductSearchMode newSearchMode) {
        // Unmarks the row of the mode being replaced before marking the new one. On the first call
        // from restoreState both are the same mode, and that row ends up marked.
        for (SearchModeItem searchModeItem : modes) {
            if (searchModeItem.getModeId() == this.searchMode.getId()) {
                searchModeItem.setSelected(false);
                break;
            }
        }
        for (SearchModeItem searchModeItem : modes) {
            if (searchModeItem.getModeId() == newSearchMode.getId()) {
                searchModeItem.setSelected(true);
                break;
            }
        }
        this.searchMode = newSearchMode;
        // Every mode change, including the initial one made by the constructor, logs an analytics
        // event with the mode name.
        saveSearchType();
    }

    private void resetAndSearch(String query) {
        // Bumping requestId makes callbacks from requests still running stale, and clearing
        // loading lets the new page 0 request go out at once.
        requestId++;
        loading = false;
        page = 0;
        this.results = new ArrayList<>();
        requestPage(query);
    }

    private List<SearchModeItem> createModes() {
        List<SearchModeItem> modes = new ArrayList<>();
        modes.add(new SearchModeItem(VidalProductSearchMode.BY_PRODUCT_NAME_AND_ACTIVE_MATTER, false));
        modes.add(new SearchModeItem(VidalProductSearchMode.BY_DISEASE, false));
        modes.add(new SearchModeItem(VidalProductSearchMode.BY_PHARM_GROUP, false));
        return modes;
    }

    private void requestPage(String query) {
        if (!loading) {
            loading = true;
            final int id = requestId;
            // Results of this request go to onFirstPage, which adds them to results and shows the
            // whole list.
            searchRepository.searchProductsAsync(query, page++, searchMode, productSearches -> {
                if (id == requestId) {
                    onFirstPage(productSearches);
                }
            });
        }
    }

    /**
     * A blank query becomes "" so onDelayedSearch can compare it; a blank mode falls back to the
     * one onDestroy stored.
     */
    private void restoreState(String query, String mode) {
        if (StringUtils.isNotBlank(query)) {
            this.query = query;
        } else {
            this.query = "";
        }
        if (StringUtils.isNotBlank(mode)) {
            searchMode = VidalProductSearchMode.getByName(mode);
        } else {
            searchMode = searchRepository.getSearchMode();
        }
        selectMode(searchMode);
    }

    private void onFirstPage(final List productSearches) {
        // An empty first page clears the list and shows the not-found view, and results stays
        // empty.
        if (productSearches.isEmpty()) {
            getViewState().clearList();
            getViewState().showNotFoundView();
        } else {
            final List<ProductInfo> items = resultMapper.mapList(productSearches);
            results.addAll(items);
            getViewState().showDrugs(results);
        }
        loading = false;
    }

    private void onNextPage(final List productSearches) {
        // Only the new page is sent to the view through addProducts, while results keeps the full
        // list.
        List<ListItem> list = new ArrayList<>(resultMapper.mapList(productSearches));
        results.addAll(list);
        getViewState().addProducts(list);
        loading = false;
    }

    private void onDelayedSearch(String query) {
        // Search only if the query did not change during the delay
        if (this.query.equals(query)) {
            resetAndSearch(query);
        }
    }

    public void loadMore(String query) {
        if (!loading) {
            loading = true;
            final int id = requestId;
            // Uses the same page counter and stale-request check as requestPage but appends
            // through onNextPage. The query argument is used as given, not the stored one.
            searchRepository.searchProductsAsync(query, page++, searchMode, productSearches -> {
                if (id == requestId) {
                    onNextPage(productSearches);
                }
            });
        }
    }

    public void clearSearch() {
        searchRepository.clear();
        vidalStorage.deleteDb();
        getViewState().showDownloadOptionsFragment();
    }

    public void onItemClick(ProductInfo productInfo) {
        getViewState().openScreenVidalDetails(productInfo, searchMode);
    }

    public void onQueryChanged(String query) {
        this.query = query;
        if (StringUtils.isNotBlank(query)) {
            // Each change schedules its own check. Example: typing a and then ab within 300 ms
            // makes the first check see a different stored query and skip, so only ab is searched.
            new Handler().postDelayed(() -> onDelayedSearch(query), 300L);
        } else {
            // Clearing the query makes pending callbacks stale, just like a reset, but sends no
            // request.
            requestId++;
            loading = false;
            page = 0;
            this.results = new ArrayList<>();
            getViewState().showEmptyQueryView();
            getViewState().clearList();
        }
    }

    public void showProgress(boolean loading) {
        if (loading) {
            getViewState().hideSearchModes();
        } else {
            getViewState().showSearchModes(modes);
        }
    }

    public void onModeSelected(VidalProductSearchMode newSearchMode, String query) {
        // Picking the current mode again only hides the mode list; a different mode reruns the
        // search when the query is not blank.
        if (searchMode != newSearchMode) {
            getViewState().showCurrentSearchModeName(newSearchMode.getTitleId());
            selectMode(newSearchMode);
            if (StringUtils.isNotBlank(query)) {
                resetAndSearch(query);
            } else {
                getViewState().showEmptyQueryView();
                getViewState().clearList();
            }
        }
        getViewState().hideSearchModes();
    }

    public void refreshQuery() {
        getViewState().setupSearchView(query);
    }

    @Override
    public void onDestroy() {
        // Stores the mode so the next presenter built without a mode argument starts with it.
        searchRepository.setSearchMode(searchMode);
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        getViewState().showCurrentSearchModeName(searchMode.getTitleId());
        getViewState().showEmptyQueryView();
        if (StringUtils.isNotBlank(query)) {
            resetAndSearch(query);
        } else {
            getViewState().showEmptyQueryView();
        }
        if (vidalStorage.isDbOutdated()) {
            getViewState().showUpdateView();
        }
    }
}
