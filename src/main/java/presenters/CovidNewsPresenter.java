/*
 * Loads a preview list of COVID news when the view first attaches and shows it when the matching
 * event arrives. The loader stays up for 1.5 seconds after the list is shown. Base error handling
 * applies only to this presenter's tag, and a retry is allowed only while that tag is current. The
 * other methods forward clicks to view navigation.
 */
package presenters;

import android.os.Handler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import app.core.AnalyticsHelper;
import app.ui.base.ErrorHandlingPresenter;
import app.views.CovidNewsView;

import java.util.Collections;

import ru.torlenia.models.news.NewsData;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.CovidNewsPreviewListEvent;
import ru.torlenia.network.response.NewsListResponse;

public class CovidNewsPresenter extends ErrorHandlingPresenter<CovidNewsView> {

    private final String covidNewsRequestTag = createRequestTag("REQUEST_COVID_NEWS");
    private final MedApiClient apiClient;

    public CovidNewsPresenter(MedApiClient apiClient) {
        this.apiClient = apiClient;

    }

    public void openNews(NewsData news) {
        getViewState().showNewsDetails(news, AnalyticsHelper.FromType.COVID_19_PAGE);
    }

    public void onCovidNewsRequested() {
        // Requests again only while the inherited requestTag matches the COVID news tag.
        if (requestTag.equals(covidNewsRequestTag)) {
            requestCovidNews();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestCovidNews();
    }

    private void requestCovidNews() {
        getViewState().showLoader();
        apiClient.getCovidNewsPreviewList(covidNewsRequestTag);
    }

    @Subscribe
    public void onEvent(CovidNewsPreviewListEvent event) {
        // The response data is cast to NewsListResponse before its news list is read.
        ArrayList<NewsData> news = ((NewsListResponse) event.getResponse().getData()).getNews();
        getViewState().showNewsList(news);
        // Hides the loader 1500 ms after the list is shown, through a Handler on the current
        // thread.
        new Handler().postDelayed(this::hideLoading, 1500L);
    }

    @Override
    protected boolean shouldHandleTag(String requestTag) {
        return requestTag.equals(covidNewsRequestTag);
    }

    public void	onItemClicked(Integer position) {
        getViewState().openCalc(position);
    }


    public void onItemLongClicked(Integer position) {
        getViewState().openScreenIcd(position);
    }

    private void hideLoading() {
        getViewState().handleRetry();
        getViewState().hideLoader();
    }

    public void showBannerBackground() {
        getViewState().openScreenNewsList(Collections.<Integer>emptyList());
    }

}
