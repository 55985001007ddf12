/*
 * Requests highlights on the first view attach and shows them when a HighlightsResponseEvent with
 * the matching tag arrives; response and error events with other tags are ignored. Clicking a
 * highlight routes app-scheme links to the view as deep links and hyperlinks to the web view. Each
 * click handled this way is reported as read to both EventsApiClient and AnalyticsHelper.
 */
package presenters;

import android.net.Uri;

import app.core.AnalyticsHelper;
import app.core.AppLinkRouter;
import app.ui.base.ErrorHandlingPresenter;
import app.views.HighlightsView;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.highlights.HighlightItem;
import ru.torlenia.models.statsevent.HighlightReadEvent;
import ru.torlenia.network.apiclient.EventsApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.HighlightsResponse;
import ru.torlenia.network.events.HighlightsResponseEvent;

public class HighlightsPresenter extends ErrorHandlingPresenter<HighlightsView> {

    private static final String logTag = "u1";
    /**
     * Tag attached to the highlights request and compared against every incoming response and
     * error event.
     */
    private final String highlightsRequestTag = createRequestTag("REQUEST_HIGHLIGHTS");
    private final MedApiClient apiClient;
    private final EventsApiClient eventsApiClient;
    private final AnalyticsHelper analytics;

    public HighlightsPresenter(MedApiClient apiClient, EventsApiClient eventsApiClient, AnalyticsHelper analytics) {
        this.apiClient = apiClient;
        this.eventsApiClient = eventsApiClient;
        this.analytics = analytics;
    }

    /**
     * Sends one read event to the events API and one to analytics for the same highlight id.
     */
    private void markRead(String highlightId) {
        eventsApiClient.sendAnalyticsEvent(new HighlightReadEvent(highlightId));
        analytics.logHighlightRead(highlightId);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Sent only from onFirstViewAttach, so a re-attached view gets no new request.
        apiClient.getHighlights(highlightsRequestTag);
    }

    /**
     * Keeps only errors for this presenter's request by storing the tag in requestTag and passing
     * them on to the base handler.
     */
    @Override
    public void onEvent(ErrorResponseEvent event) {
        String tag = event.getRequestTag();
        if (tag.equals(highlightsRequestTag)) {
            requestTag = tag;
            Logger.t(logTag).d("ErrorResponseEvent : requestTag = " + event.getRequestTag());
            super.onEvent(event);
        }
    }

    public void showLoading() {
        getViewState().showBookmarksEditDialog();
    }

    public void hideLoading() {
        getViewState().showFavoritesActivity();
    }

    /**
     * Only app-scheme internal links and hyperlinks are marked read; other internal links and
     * UNKNOWN show the update-needed message instead.
     */
    public void onHighlightClick(HighlightItem highlight) {
        switch (highlight.getType()) {
            case INTERNAL_LINK: {
                // The highlight uri is parsed only in the internal-link case; hyperlinks are
                // passed on as the raw string.
                Uri uri = Uri.parse(highlight.getUri());
                if (AppLinkRouter.isAppScheme(uri)) {
                    getViewState().handleDeepLink(uri);
                    markRead(highlight.getId());
                } else {
                    getViewState().showUnknownHighlightTypeUpdateNeeded();
                }
                break;
            }
            case UNKNOWN:
                getViewState().showUnknownHighlightTypeUpdateNeeded();
                break;
            case HYPERLINK:
                getViewState().openWebLink(highlight.getUri());
                markRead(highlight.getId());
                break;
            // Any type not listed above is ignored, with no message.
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(HighlightsResponseEvent event) {
        // The tag check drops responses to requests this presenter did not send.
        if (event.getRequestTag().equals(highlightsRequestTag)) {
            HighlightsResponse response = event.getResponse().getData();
            List<HighlightItem> highlights = response.getHighlights();
            getViewState().showHighlights(highlights);
        }
    }
}
