/*
 * Opens a web promo by id. On the first attach it requests the promo and starts a read timer, or
 * closes the screen when the id is blank. The WebPromoResponseEvent reply sets up the web view for
 * the promo's host, loads its url with a platform parameter, and shows or hides the toolbar. The
 * timer pauses on detach and restarts on later updates. onDestroy reports the elapsed read time
 * once a promo has been received.
 */
package presenters;

import android.net.Uri;

import app.core.AnalyticsHelper;
import app.core.StringUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.WebPageView;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.SessionLengthTimer;
import ru.torlenia.models.WebPromo;
import ru.torlenia.models.statsevent.WebPromoClickUrlEvent;
import ru.torlenia.models.statsevent.WebPromoReadTimeEvent;
import ru.torlenia.network.apiclient.EventsApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.WebPromoResponseEvent;

public class WebPromoPresenter extends ErrorHandlingPresenter<WebPageView> {

    public final String webPromoRequestTag = createRequestTag("REQUEST_WEB_PROMO");
    private final String promoId;
    private final AnalyticsHelper analytics;
    private final AnalyticsHelper.FromType openedFrom;
    private final MedApiClient promoApiClient;
    private final EventsApiClient eventsApiClient;
    private final SessionLengthTimer readTimer;

    private WebPromo promo;
    /**
     * Set on the first onPageStarted callback; after that neither page callback touches the
     * loader.
     */
    private boolean loaded = false;

    public WebPromoPresenter(String promoId, AnalyticsHelper analytics, AnalyticsHelper.FromType openedFrom,
                             MedApiClient promoApiClient, EventsApiClient eventsApiClient) {
        this.promoId = promoId;
        this.analytics = analytics;
        this.openedFrom = openedFrom;
        this.promoApiClient = promoApiClient;
        this.eventsApiClient = eventsApiClient;
        this.readTimer = new SessionLengthTimer();
    }

    /**
     * Keeps the url as it is and adds platform=android as one more query parameter, so a url that
     * already has parameters keeps them.
     */
    private String withPlatform(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("platform", "android")
                .build().toString();
    }

    private void loadPromo() {
        getViewState().showLoader();
        promoApiClient.getWebPromo(webPromoRequestTag, promoId);
    }

    public void onPageStarted(String url) {
        if (!loaded) {
            getViewState().hideLoader();
            loaded = true;
        }
    }

    public void onPageFinished(String url) {
        if (!loaded) {
            getViewState().showLoader();
        }
    }

    @Override
    public void onDestroy() {
        // Nothing is reported when no promo arrived, for example with a blank id or a failed
        // request.
        if (promo != null) {
            // Elapsed seconds are truncated to an int, and the same value goes to analytics and to
            // the events API.
            int readTimeSeconds = (int) readTimer.getElapsedTimeSeconds();
            analytics.logWebPromoReadTime(promo.getId(), readTimeSeconds);
            eventsApiClient.sendAnalyticsEvent(new WebPromoReadTimeEvent(promo.getId(), readTimeSeconds));
        }
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        if (StringUtils.isNotBlank(promoId)) {
            loadPromo();
            analytics.logWebPromoOpen(promoId, openedFrom);
            readTimer.start();
        } else {
            getViewState().closeScreenWithOpenErrorMessage();
        }
    }

    @Subscribe
    public void onWebPromoEvent(WebPromoResponseEvent event) {
        promo = event.getResponse().getData().getWebPromo();
        // The web view is set up with only the host part of the promo url, before the url itself
        // is opened.
        getViewState().setUpWebView(Uri.parse(promo.getUrl()).getHost());
        getViewState().openUrl(withPlatform(promo.getUrl()));
        if (promo.hasNavigationBar()) {
            getViewState().showToolbar(promo.getTitle());
        } else {
            getViewState().hideToolbar();
        }
    }

    @Override
    protected void onSubsequentUpdate() {
        super.onSubsequentUpdate();
        // Restarts the timer that detachView paused, once the view comes back.
        if (readTimer != null) {
            readTimer.start();
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(webPromoRequestTag);
    }

    @Override
    public void detachView(WebPageView view) {
        if (readTimer != null) {
            readTimer.pause();
        }
        super.detachView(view);
    }

    public void onRetryClick() {
        // Calls handleRetry on the view, then repeats the same tagged request.
        getViewState().handleRetry();
        loadPromo();
    }

    public void onLinkClick(String url) {
        // Reports the clicked url under the loaded promo's id to both analytics and the events
        // API.
        analytics.logWebPromoClickUrl(promo.getId(), url);
        eventsApiClient.sendAnalyticsEvent(new WebPromoClickUrlEvent(promo.getId(), url));
    }
}
