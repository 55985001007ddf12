/*
 * Runs a paged news search for a typed query. Each search or refresh resets the pagination and the
 * stored results and requests page one, and loadNextPage appends later pages while no request is
 * pending. An empty first page switches the view to a not-found state. Errors show a full error
 * screen on page one and an error row on later pages.
 */
package presenters;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import app.core.AnalyticsHelper;
import app.ui.base.ErrorHandlingPresenter;
import app.views.NewsSearchView;
import ru.torlenia.models.Pagination;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.NewsListResponseEvent;
import ru.torlenia.network.response.NewsListResponse;

public class NewsSearchPresenter extends ErrorHandlingPresenter<NewsSearchView> {

    private final String newsListTag = createRequestTag("request_news_list");

    private final Pagination pagination;
    private final MedApiClient apiClient;

    private final AnalyticsHelper analytics;
    /**
     * Stays null until the first search, so restoreQuery leaves the search field untouched before
     * then.
     */
    private String query = null;

    private boolean loading;

    private ArrayList<NewsData> news = new ArrayList<>();

    public NewsSearchPresenter(Pagination pagination, MedApiClient apiClient, AnalyticsHelper analytics) {
        this.pagination = pagination;
        this.apiClient = apiClient;
        this.analytics = analytics;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showEmptyQueryView();
    }

    private void resetAndLoad() {
        pagination.reset();
        news.clear();

        loading = true;

        requestPage();
    }

    private void requestPage() {
        // Page one gets the full loader; later pages get a loader row below the list.
        if (pagination.isNoPageLoaded()) {
            getViewState().showLoader();
        } else {
            getViewState().showItemLoader();
        }

        apiClient.getNewsList(
                newsListTag,
                query,
                pagination.getNextPage(),
                pagination.getCountPerPage(),
                pagination.getOffset(),
                null,
                null
        );
    }

    @Subscribe
    public void onEvent(NewsListResponseEvent event) {
        if (event.getRequestTag().equals(newsListTag)) {
            NewsListResponse response = event.getResponse().getData();
            ArrayList<NewsData> list = response.getNews();
            if (list != null) {
                getViewState().hideAllAdapterErrors();
                if (pagination.isNoPageLoaded()) {
                    news.clear();
                    news.addAll(list);
                    // The check runs after copying, so a first page with zero news shows the
                    // not-found view instead of an empty list.
                    if (news.isEmpty()) {
                        getViewState().showNotFoundView();
                    } else {
                        getViewState().showNewsList(news);
                    }
                    getViewState().setRefreshing(false);
                    getViewState().hideLoader();
                } else {
                    news.addAll(list);
                    getViewState().showNewsList(news);
                }
                pagination.checkLastPageReached(list.size());
                pagination.pageLoaded();
                // loading is cleared only here, after a non-null list, which lets loadNextPage run
                // again.
                loading = false;
            }
        }
    }

    @Override
    protected void showError(ErrorResponseEvent event) {
        if (pagination.isNoPageLoaded()) {
            super.showError(event);
        } else {
            getViewState().showItemErrorState();
        }
        // Pull-to-refresh is stopped in both error branches.
        getViewState().setRefreshing(false);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(newsListTag);
    }

    public void onNewsClick(NewsData item, int position) {
        getViewState().showNewsDetails(item, AnalyticsHelper.FromType.SEARCH);
    }

    public void loadNextPage() {
        if (!pagination.isLastPageReached() && !loading) {
            loading = true;
            requestPage();
        }
    }

    public void restoreQuery() {
        if (query != null) {
            getViewState().setSearchQuery(query);
        }
    }

    public void onSearch(String text) {
        analytics.logNewsSearch(text);

        // Spaces become plus signs before the request, so "flu shot" is sent as "flu+shot";
        // analytics gets the text as typed.
        query = text.replace(" ", "+");

        resetAndLoad();
    }

    public void refresh() {
        resetAndLoad();
    }

    public void onRetryClick() {
        // Repeats the request with the pagination as it stands; only resetAndLoad and a successful
        // response change it, so the same page is requested again.
        if (requestTag.equals(newsListTag)) {
            getViewState().handleRetry();
            requestPage();
        }
    }
}
