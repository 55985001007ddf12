/*
 * Runs a news article screen: it shows the passed-in news at once, then requests the full item
 * from the server and, on the tagged response, replaces it and renders the body in a web view.
 * Along the way it records history and analytics, and it sends server-side events for sharing,
 * source opening, reading to the end, calendar adds and reading time when the news's statistics
 * flags allow. A session timer started on first attach measures reading time, which is reported in
 * onDestroy. Calendar adding is a two-step flow: the view shows a selection dialog built from
 * formatScheduleItems, returns checked flags, and later reports the items it added.
 */
package presenters;

import app.ui.base.ErrorHandlingPresenter;
import com.orhanobut.logger.Logger;
import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.DateFormatter;
import app.core.FontSettings;
import app.core.NewsHistory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import ru.torlenia.R;
import ru.torlenia.models.SessionLengthTimer;
import ru.torlenia.models.news.EventScheduleItem;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.models.news.NewsEvent;
import ru.torlenia.models.news.StatisticsNewsEventType;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.NewsResponseEvent;
import app.views.NewsScreenView;

public class NewsDetailsPresenter extends ErrorHandlingPresenter<NewsScreenView> {
    private final String logTag = NewsDetailsPresenter.class.getSimpleName();
    private final FontSettings textSizeSettings;
    private final MedApiClient apiClient;
    private final NewsHistory newsHistory;
    private final AnalyticsHelper statistics;
    private final FromType openedFrom;
    /**
     * identityHashCode makes the tag differ per presenter instance, so two open news screens
     * ignore each other's responses.
     */
    private final String newsRequestKey = createRequestTag("request_news_" + System.identityHashCode(this));
    private final SessionLengthTimer sessionTimer;
    /**
     * Set when the user picks items and cleared once they are added; showSelectedSchedule reuses
     * it while it is set.
     */
    private ArrayList<EventScheduleItem> selectedScheduleItems;
    private NewsData newsData;
    /**
     * Guards onPerusalShown so the read-to-end events fire at most once per presenter.
     */
    private boolean perusalLogged = false;

    public NewsDetailsPresenter(NewsData newsData, FontSettings textSizeSettings, NewsHistory newsHistory,
                                AnalyticsHelper statistics, FromType openedFrom, MedApiClient apiClient) {
        this.newsData = newsData;
        this.textSizeSettings = textSizeSettings;
        this.newsHistory = newsHistory;
        this.statistics = statistics;
        this.openedFrom = openedFrom;
        this.apiClient = apiClient;
        this.sessionTimer = new SessionLengthTimer();
    }

    private void updateTextMultiplier() {
        final float multiplier = textSizeSettings.getFontSize().getMultiplier();
        getViewState().setWebViewFontSize(multiplier);
    }

    private void showEventState() {
        if (newsData.hasEvent()) {
            getViewState().showAddEventToCalendarView(newsData.getNewsEvent());
        } else {
            getViewState().hideAddEventToCalendarView();
        }
    }

    private void requestNews() {
        getViewState().showLoader();
        apiClient.getNews(newsRequestKey, newsData.getId());
    }

    public void onScheduleItemsAdded(long eventId, ArrayList<EventScheduleItem> scheduleItems) {
        getViewState().setProgress(R.string.news_details_activity_events_edded_msg);
        // The boolean is true only when every schedule item of the event was added, judged by
        // equal counts.
        statistics.logNewsAddEvent(newsData, newsData.getNewsEvent().getScheduleItems().size() == scheduleItems.size());

        final StringBuilder eventsList = new StringBuilder();
        final Iterator<EventScheduleItem> eventIterator = scheduleItems.iterator();
        // Joins range strings with " / ", e.g. two items give "A / B"; an empty list gives an
        // empty string.
        while (eventIterator.hasNext()) {
            if (eventsList.length() > 0) {
                eventsList.append(" / ");
            }
            eventsList.append(eventIterator.next().getAsRangeString());
        }

        apiClient.logNewsEvent(newsData.getId(), StatisticsNewsEventType.ADD_TO_CALENDAR, eventsList.toString());

        // Clearing it makes a later showSelectedSchedule open the selection dialog again.
        selectedScheduleItems = null;
    }

    public void onScheduleItemsSelected(boolean[] checks) {
        ArrayList<EventScheduleItem> selectedItems = new ArrayList<>();
        // checks is positional against the event's schedule items, e.g. [true, false, true]
        // selects items 0 and 2; it must not be longer than that list.
        for (int j = 0; j < checks.length; j++) {
            if (checks[j]) {
                selectedItems.add(newsData.getNewsEvent().getScheduleItems().get(j));
            }
        }

        // With nothing checked, the stored selection is left untouched and only a message is
        // shown.
        if (selectedItems.isEmpty()) {
            getViewState().setProgress(R.string.dialod_news_event_nothing_selected);
        } else {
            selectedScheduleItems = selectedItems;
            getViewState().addEventsToCalendar(newsData.getNewsEvent(), selectedItems);
        }
    }

    public void showImage() {
        getViewState().showImageViewScreen(newsData.getImageUrl(), newsData.getTitle());
    }

    public void onTextSizeChanged() {
        // Advances to the next size, then applies it both to the native text fields and, through
        // the multiplier, to the web view.
        textSizeSettings.nextFontSize();
        statistics.logEvent("news_change_text_size");
        getViewState().setTextFieldsFontSize(textSizeSettings);
        updateTextMultiplier();
    }

    public void onShareClicked() {
        getViewState().showShareScreen(newsData.getShareUrl(), R.string.news_details_activity_share_title);
        statistics.logNewsItemShared(newsData);
        if (newsData.getStatistics().isShare()) {
            apiClient.logNewsEvent(newsData.getId(), StatisticsNewsEventType.ON_SHARE, null);
        }
    }

    public void onPerusalShown() {
        if (!perusalLogged) {
            perusalLogged = true;
            if (newsData.getStatistics().isPerusal()) {
                apiClient.logNewsEvent(newsData.getId(), StatisticsNewsEventType.PERUSAL, null);
            }

            statistics.logNewsReadToEnd(newsData);
        }
        // Scroll tracking is switched off on every call, even after the events were already
        // logged.
        getViewState().setScrollListenerEnable(false);
    }

    public void onSourceClicked() {
        getViewState().openNewsSourceUrl(newsData.getSourceUrl());
        if (newsData.getStatistics().isSource()) {
            apiClient.logNewsEvent(newsData.getId(), StatisticsNewsEventType.OPEN_SOURCE, null);
        }

        statistics.logNewsOpenSource(newsData);
    }

    public void showProgressState() {
        // Scroll tracking is re-enabled only until the perusal has been logged.
        if (!perusalLogged) {
            getViewState().setScrollListenerEnable(true);
        }
        getViewState().hideLoader();
    }

    public void reloadNews() {
        getViewState().handleRetry();
        requestNews();
    }

    public void showShareDialog(String vMPromoAgreement, String shareText) {
        // E.g. title "Flu" and share text "read more" give "Flu. read more".
        String text = newsData.getTitle() + ". " + shareText;
        getViewState().openFullSizeImageScreen(vMPromoAgreement, text);
    }

    @Override
    public void onDestroy() {
        // Null news means onFirstViewAttach closed the screen early, so nothing is reported.
        if (newsData != null && newsData.getStatistics() != null) {
            if (newsData.getStatistics().isTime()) {
                // Elapsed seconds are read from the timer at destruction and sent as a string.
                apiClient.logNewsEvent(newsData.getId(), StatisticsNewsEventType.READ_TIME, String.valueOf(sessionTimer.getElapsedTimeSeconds()));
            }

            statistics.logNewsReadingTime(newsData, sessionTimer.getElapsedTimeSeconds());
        }
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Without news the screen closes before the timer starts or history is written.
        if (newsData == null) {
            getViewState().setProgress(R.string.news_details_activity_error_of_news_open);
            getViewState().closeScreen();
            return;
        }

        sessionTimer.start();
        Logger.t(logTag).d("News session track started");
        newsHistory.add(String.valueOf(newsData.getId()));
        statistics.logNewsItemOpen(newsData, openedFrom);
        getViewState().setTextFieldsFontSize(textSizeSettings);
        getViewState().showNewsDetails(newsData);

        showEventState();
        requestNews();
    }

    @Subscribe
    public void onEvent(NewsResponseEvent event) {
        NewsData eventData = event.getResponse().getData().getNewsData();
        // A null payload keeps the news already shown; only responses to this instance's request
        // are applied.
        if (eventData != null && shouldHandleTag(event.getRequestTag())) {
            newsData = eventData;
            getViewState().showNewsDetails(newsData);
            getViewState().showWebViewContent(newsData.getText(), textSizeSettings.getFontSize().getMultiplier());
            showEventState();
        }
    }

    @Override
    protected void onSubsequentUpdate() {
        super.onSubsequentUpdate();
        // Starts the timer again on each subsequent update reported by the base class.
        if (sessionTimer != null) {
            sessionTimer.start();
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(newsRequestKey);
    }

    @Override
    public void attachView(NewsScreenView view) {
        super.attachView(view);

        if (sessionTimer != null) {
            sessionTimer.pause();
        }
    }

    public List<String> formatScheduleItems() {
        NewsEvent event = newsData.getNewsEvent();
        List<String> result = new ArrayList<>();
        for (EventScheduleItem item : event.getScheduleItems()) {
            // The start gets date and time and the end gets only time, so each line reads as a
            // range within one day; the order follows the schedule list, so dialog positions match
            // onScheduleItemsSelected.
            result.add(DateFormatter.format(item.getBegin(), "DD.MM.YY h:mm") + "-" + DateFormatter.format(item.getEnd(), "h:mm"));
        }

        return result;
    }

    public void showScheduleItems() {
        getViewState().showEventsToAddSelectionDialog(formatScheduleItems());
    }

    public void showSelectedSchedule() {
        // A non-empty remembered selection skips the dialog and goes straight to adding those
        // items.
        if (selectedScheduleItems != null && selectedScheduleItems.size() > 0) {
            getViewState().addEventsToCalendar(newsData.getNewsEvent(), selectedScheduleItems);
        } else {
            getViewState().showEventsToAddSelectionDialog(formatScheduleItems());
        }
    }
}
