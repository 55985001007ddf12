/*
 * Fetches one page of carousel news on first attach and on reload, and shows it padded so the view
 * can scroll in a loop. Responses arrive as event-bus events and are matched to this presenter by
 * a tag made per instance, so responses meant for other presenters are skipped. Each shown item is
 * reported to analytics and, when its statistics ask for it, to the news API.
 */
package presenters;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.NewsView;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.news.NewsData;
import ru.torlenia.models.news.StatisticsNewsEventType;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.CarouselNewsListResponseEvent;

public class NewsCarouselPresenter extends ErrorHandlingPresenter<NewsView> {
    private final int pageSize;
    private final AnalyticsHelper newsTracker;
    private final MedApiClient newsApiClient;
    private final String carouselTag;

    public NewsCarouselPresenter(int pageSize,
                                 AnalyticsHelper newsTracker,
                                 MedApiClient newsApiClient) {
        this.carouselTag = createRequestTag("request_carousel_news_list");
        this.pageSize = pageSize;
        this.newsTracker = newsTracker;
        this.newsApiClient = newsApiClient;
    }

    /**
     * Pads the list in place rather than rotating it: the last element is put in front and the
     * first is appended, so [A, B, C] becomes [C, A, B, C, A] and a one-item list [A] becomes [A,
     * A, A]. The list must be non-empty, and because it is modified, the caller's list changes
     * too.
     */
    private <T> List<T> rotateList(List<T> list) {
        final T lastElement = list.get(list.size() - 1);
        final T firstElement = list.get(0);

        list.add(0, lastElement);
        list.add(firstElement);

        return list;
    }

    private void loadCarousel() {
        getViewState().showLoader();
        newsApiClient.getCarouselNewsList(null, 1, pageSize, 0, true, carouselTag);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        loadCarousel();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(carouselTag);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(CarouselNewsListResponseEvent event) {
        if (event.getRequestTag().equals(carouselTag)) {
            final ArrayList<NewsData> news = event.getResponse().getData().getNews();
            if (CollectionUtils.isNotEmpty(news)) {
                getViewState().showNews(rotateList(news));
                // After padding, position 1 holds the original first item, so the carousel starts
                // there.
                getViewState().showNextPageItem(1);
                getViewState().startAutoScroll(1);
            }
            getViewState().hideLoader();
        }
    }

    public void onNewsClick(NewsData data, int position) {
        getViewState().openNewsDetails(data, AnalyticsHelper.FromType.CAROUSEL);
    }

    public void logNewsShown(NewsData data) {
        if (data != null) {
            newsTracker.logNewsCarouselShown(data.getId(), data.getTitle());
            if (data.getStatistics().isShow()) {
                newsApiClient.logNewsEvent(data.getId(), StatisticsNewsEventType.CAROUSEL_SHOW, null);
            }
        }
    }

    public void onPageChanged(int position) {
        getViewState().showNextPageItem(position + 1);
    }

    public void reload() {
        getViewState().handleRetry();
        loadCarousel();
    }
}
