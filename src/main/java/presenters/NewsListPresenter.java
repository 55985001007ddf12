/*
 * Loads a paged news feed filtered by selected category ids and keeps that selection in step with
 * a shared store. On first attach the selection is applied and categories are requested, and the
 * first news page is requested only when the categories response arrives. Later pages come through
 * loadNextPage, and each response is appended to news before the whole list is shown again. A
 * filter change, made here or in the store while the screen was away, resets the pagination and
 * reloads from page one.
 */
package presenters;

import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.NewsListView;
import app.repository.SelectedIdsSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.Pagination;
import ru.torlenia.models.news.NewsCategory;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.NewsCategoriesEvent;
import ru.torlenia.network.events.NewsListResponseEvent;
import ru.torlenia.network.response.NewsCategoriesResponse;
import ru.torlenia.network.response.NewsListResponse;

public class NewsListPresenter extends ErrorHandlingPresenter<NewsListView> {

    private final String newsListTag = createRequestTag("request_news_list");
    private final String categoriesTag = createRequestTag("REQUEST_NEWS_CATEGORIES");

    private final Pagination pagination;
    private final MedApiClient apiClient;
    private final SelectedIdsSource selectionStore;

    private final List<NewsData> news;
    private List<NewsCategory> categories;
    /**
     * Local copy of the selection; onSubsequentUpdate compares it with the store's ids to detect a
     * change made elsewhere.
     */
    private Set<Integer> selectedCategoryIds;
    /**
     * True while a news request is in flight: it is set before each page request and cleared only
     * when a response with a non-null list arrives.
     */
    private boolean loading;

    public NewsListPresenter(Pagination pagination, List<Integer> selectedIds, MedApiClient apiClient,
                             SelectedIdsSource selectionStore) {
        this.pagination = pagination;
        this.apiClient = apiClient;
        this.selectionStore = selectionStore;

        selectedCategoryIds = new HashSet<>(selectedIds);
        news = new ArrayList<>();
        categories = new ArrayList<>();
    }

    private void requestCategories() {
        getViewState().showLoader();
        apiClient.getNewsCategories(categoriesTag);
    }

    private void requestNews() {
        // Before the first page a full-screen loader is shown; for later pages only a loader row
        // at the end of the list.
        if (pagination.isNoPageLoaded()) {
            getViewState().showLoader();
        } else {
            getViewState().showItemLoader();
        }

        apiClient.getNewsList(
                newsListTag,
                null,
                pagination.getNextPage(),
                pagination.getCountPerPage(),
                pagination.getOffset(),
                null,
                selectionStore.getIds()
        );
    }

    private void applySelection(Collection<Integer> selected) {
        // Null or empty input becomes an empty list, so clearFilter can pass null and the filter
        // count still comes out as 0.
        if (CollectionUtils.isEmpty(selected)) {
            selected = new ArrayList<>();
        }

        selectedCategoryIds = new HashSet<>(selected);

        selectionStore.clear();
        selectionStore.setIds(selectedCategoryIds);

        getViewState().setFiltersCount(selected.size());
    }

    private List<NewsCategory> filterCategories(Set<Integer> ids) {
        // Keeps only the loaded categories whose id is in ids; for example, categories 1, 2 and 3
        // with ids {2} leave only category 2.
        return CollectionUtils.filter(categories, category -> matchesCategory(ids, category));
    }

    private static boolean matchesCategory(Set ids, NewsCategory category) {
        return ids.contains(category.getId());
    }

    public void loadNextPage() {
        // Ignored once the last page is reached or while a request is pending, so fast scrolling
        // cannot request the same page twice.
        if (!pagination.isLastPageReached() && !loading) {
            loading = true;
            requestNews();
        }
    }

    public void applyFilter(final Set<Integer> selected) {
        applySelection(selected);
        reloadNews();
    }

    public void clearFilter() {
        selectedCategoryIds = new HashSet<>();
        applySelection(null);
        reloadNews();
    }

    private boolean hasSelectionChanged() {
        return !selectedCategoryIds.equals(selectionStore.getIds());
    }

    public void showCategories() {
        getViewState().showCategories(categories, filterCategories(selectionStore.getIds()));
    }

    public void dismissFilters() {
        getViewState().showNewsSearchScreen();
    }

    public void retry() {
        if (requestTag.equals(newsListTag)) {
            getViewState().handleRetry();
            requestNews();
        } else if (requestTag.equals(categoriesTag)) {
            requestCategories();
        }
    }

    public void reloadNews() {
        pagination.reset();
        news.clear();

        loading = true;
        requestNews();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        applySelection(selectedCategoryIds);
        requestCategories();
    }

    @Override
    protected void onSubsequentUpdate() {
        super.onSubsequentUpdate();
        // When the store's ids differ from the local copy, the list is cleared and reloaded with
        // the new ids, and then the local selection is taken from the store.
        if (hasSelectionChanged()) {
            applySelection(new HashSet<>(selectionStore.getIds()));
            getViewState().clearList();
            reloadNews();
            selectedCategoryIds = selectionStore.getIds();
        }
    }

    @Override
    protected void showError(ErrorResponseEvent event) {
        // A failure on page one falls back to the base error view; a failure on a later page only
        // marks the list's end and keeps the loaded news visible.
        if (pagination.isNoPageLoaded()) {
            super.showError(event);
        } else {
            getViewState().showItemErrorState();
        }
        getViewState().setRefreshing(false);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(newsListTag) || tag.equals(categoriesTag);
    }

    @Subscribe
    public void onEvent(NewsListResponseEvent event) {
        if (event.getRequestTag().equals(newsListTag)) {
            NewsListResponse response = event.getResponse().getData();
            List<NewsData> list = response.getNews();
            if (list != null) {
                getViewState().hideAllAdapterErrors();
                if (pagination.isNoPageLoaded()) {
                    news.addAll(list);
                    getViewState().showItems(news);
                    getViewState().setRefreshing(false);
                    getViewState().hideLoader();
                } else {
                    news.addAll(list);
                    getViewState().showItems(news);
                }
                // The page size goes to checkLastPageReached before pageLoaded records the page,
                // and loading is cleared last so loadNextPage can run again.
                pagination.checkLastPageReached(list.size());
                pagination.pageLoaded();
                loading = false;
            }
        }
    }

    @Subscribe
    public void onEvent(NewsCategoriesEvent event) {
        if (event.getRequestTag().equals(categoriesTag)) {
            // The first news page is requested once categories arrive, and the categories are then
            // stored for showCategories.
            requestNews();

            NewsCategoriesResponse response = event.getResponse().getData();
            categories = response.getNewsCategories();
        }
    }

    public void onNewsClick(NewsData item, int position) {
        getViewState().showNewsDetails(item, AnalyticsHelper.FromType.DIRECT);
    }
}
