package app.views;

import java.util.ArrayList;
import java.util.List;

import app.core.FontSettings;
import ru.torlenia.models.news.EventScheduleItem;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.models.news.NewsEvent;

/**
 * Each NewsScreenView call is wrapped in an event object. The order is always: pass the event to
 * a.b, call the same method on every view in b, then pass the same event to a.a. New methods
 * should keep this order.
 */
public class NewsScreenEvents extends s1.a_2<NewsScreenView> implements NewsScreenView {

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        // This runs before the null and empty check, so a.b gets the event even when b holds no
        // view.
        a.b(event);
        if(b != null && !b.isEmpty()){
            // Views are called in b's iteration order. If one view throws, the loop stops, later
            // views are not called, and a.a is skipped.
            for (NewsScreenView view : b) {
                view.handleNoConnection(message);
            }
            // This is reached only when b held at least one view. With b null or empty, a.a never
            // sees this event.
            a.a(event);
        }
    }

    @Override
    public void showNewsDetails(NewsData news) {
        ShowNewsItemEvent event = new ShowNewsItemEvent(news);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showNewsDetails(news);
            }
            a.a(event);
        }
    }

    @Override
    public void showTitledMessage(String fullImagePath, String headline) {
        ShowImageViewScreenEvent event = new ShowImageViewScreenEvent(fullImagePath, headline);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showTitledMessage(fullImagePath, headline);
            }
            a.a(event);
        }
    }

    @Override
    public void showMessageWithCode(String messageToShare, int messageType) {
        ShowShareScreenEvent event = new ShowShareScreenEvent(messageToShare, messageType);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showMessageWithCode(messageToShare, messageType);
            }
            a.a(event);
        }
    }

    @Override
    public void showMessage3(String url) {
        OpenNewsSourceUrlEvent event = new OpenNewsSourceUrlEvent(url);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showMessage3(url);
            }
            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.handleRequestError(message);
            }
            a.a(event);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.handleRetry();
            }
            a.a(event);
        }
    }

    @Override
    public void showSelectedItem(FontSettings settings) {
        SetTextFieldsFontSizeEvent event = new SetTextFieldsFontSizeEvent(settings);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showSelectedItem(settings);
            }
            a.a(event);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent event = new ShowLoaderEvent();
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showLoader();
            }
            a.a(event);
        }
    }

    @Override
    public void showTitleAndText(String fullImagePath, String headline) {
        OpenFullSizeImageScreenEvent event = new OpenFullSizeImageScreenEvent(fullImagePath, headline);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showTitleAndText(fullImagePath, headline);
            }
            a.a(event);
        }
    }

    /**
     * This overloads setProgress(int). A float argument resolves here and is wrapped in
     * SetWebViewFontSizeEvent. For example, setProgress(1.5f) lands here.
     */
    @Override
    public void setProgress(float progress) {
        SetWebViewFontSizeEvent event = new SetWebViewFontSizeEvent(progress);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.setProgress(progress);
            }
            a.a(event);
        }
    }

    @Override
    public void showEmptyState() {
        CloseScreenEvent event = new CloseScreenEvent();
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showEmptyState();
            }
            a.a(event);
        }
    }

    /**
     * The event keeps the eventSchedule reference as passed, with no copy. Changes made to that
     * list after this call are what a() later hands to showEventSchedule.
     */
    @Override
    public void showEventSchedule(NewsEvent event, ArrayList<EventScheduleItem> eventSchedule) {
        AddEventsToCalendarEvent e = new AddEventsToCalendarEvent(event, eventSchedule);
        a.b(e);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showEventSchedule(event, eventSchedule);
            }
            a.a(e);
        }
    }

    @Override
    public void showEventDetails(NewsEvent event) {
        ShowAddEventToCalendarViewEvent e = new ShowAddEventToCalendarViewEvent(event);
        a.b(e);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showEventDetails(event);
            }
            a.a(e);
        }
    }

    /**
     * An int argument resolves to this overload, not the float one. For example, setProgress(3)
     * builds ShowMessageEvent with messageId 3, while setProgress(3f) builds
     * SetWebViewFontSizeEvent.
     */
    @Override
    public void setProgress(int resMessage) {
        ShowMessageEvent event = new ShowMessageEvent(resMessage);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.setProgress(resMessage);
            }
            a.a(event);
        }
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        SetScrollListenerEnableEvent event = new SetScrollListenerEnableEvent(enabled);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.setSwipeEnabled(enabled);
            }
            a.a(event);
        }
    }

    /**
     * The float given here is stored in the event's progress field. It comes back as the rating
     * argument of setRatingValue.
     */
    @Override
    public void setRatingValue(String htmlData, float rating) {
        ShowWebViewContentEvent event = new ShowWebViewContentEvent(htmlData, rating);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.setRatingValue(htmlData, rating);
            }
            a.a(event);
        }
    }

    /**
     * The tags list is stored by reference. Later edits by the caller are visible when the event
     * replays.
     */
    @Override
    public void showTags(List<String> tags) {
        ShowEventsToAddSelectionDialogEvent event = new ShowEventsToAddSelectionDialogEvent(tags);
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showTags(tags);
            }
            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.hideLoader();
            }
            a.a(event);
        }
    }

    @Override
    public void showEmptyScreen() {
        HideAddEventToCalendarViewEvent event = new HideAddEventToCalendarViewEvent();
        a.b(event);
        if(b != null && !b.isEmpty()){
            for (NewsScreenView view : b) {
                view.showEmptyScreen();
            }
            a.a(event);
        }
    }

    /**
     * The event classes below are inner, non-static classes, so each keeps a reference to its
     * enclosing instance. Their constructors are package-private, so only code in app.views can
     * create them, but their final fields are public. Each passes s1.b_2 a fixed tag string and a
     * t1 class. The tag is a literal, so renaming the view method does not change it.
     */
    public class ShowNewsItemEvent extends s1.b_2<NewsScreenView> {

        public final NewsData data;

        ShowNewsItemEvent(NewsData data) {
            super("showNewsItem", t1.a_2.class);
            this.data = data;
        }

        /**
         * This replays showNewsDetails on a single view with the data captured at construction.
         */
        @Override
        public void a(NewsScreenView view) {
            view.showNewsDetails(data);
        }
    }

    /**
     * The field is named progress, but a() passes it as setRatingValue's rating.
     */
    public class ShowWebViewContentEvent extends s1.b_2<NewsScreenView> {

        public final String htmlData;
        public final float progress;

        ShowWebViewContentEvent(String htmlData, float progress) {
            super("showWebViewContent", t1.c_2.class);
            this.htmlData = htmlData;
            this.progress = progress;
        }

        @Override
        public void a(NewsScreenView view) {
            view.setRatingValue(htmlData, progress);
        }
    }

    public class SetTextFieldsFontSizeEvent extends s1.b_2<NewsScreenView> {

        public final FontSettings settings;

        SetTextFieldsFontSizeEvent(FontSettings settings) {
            super("setTextFieldsFontSize", t1.a_2.class);
            this.settings = settings;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showSelectedItem(settings);
        }
    }

    public class SetWebViewFontSizeEvent extends s1.b_2<NewsScreenView> {

        public final float progress;

        SetWebViewFontSizeEvent(float progress) {
            super("setWebViewFontSize", t1.c_2.class);
            this.progress = progress;
        }

        @Override
        public void a(NewsScreenView view) {
            view.setProgress(progress);
        }
    }

    public class SetScrollListenerEnableEvent extends s1.b_2<NewsScreenView> {

        public final boolean enabled;

        SetScrollListenerEnableEvent(boolean enabled) {
            super("setScrollListenerEnable", t1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(NewsScreenView view) {
            view.setSwipeEnabled(enabled);
        }
    }

    public class ShowEventsToAddSelectionDialogEvent extends s1.b_2<NewsScreenView> {

        public final List<String> tags;

        ShowEventsToAddSelectionDialogEvent(List<String> tags) {
            super("showEventsToAddSelectionDialog", t1.c_2.class);
            this.tags = tags;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showTags(tags);
        }
    }

    /**
     * The tag is "closeScreen", but a() calls showEmptyState. Searching by method name will not
     * find this tag.
     */
    public class CloseScreenEvent extends s1.b_2<NewsScreenView> {

        CloseScreenEvent() {
            super("closeScreen", t1.c_2.class);
        }

        @Override
        public void a(NewsScreenView view) {
            view.showEmptyState();
        }
    }

    public class ShowImageViewScreenEvent extends s1.b_2<NewsScreenView> {

        public final String fullImagePath;
        public final String headline;

        ShowImageViewScreenEvent(String fullImagePath, String headline) {
            super("showImageViewScreen", t1.c_2.class);
            this.fullImagePath = fullImagePath;
            this.headline = headline;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showTitledMessage(fullImagePath, headline);
        }
    }

    public class ShowShareScreenEvent extends s1.b_2<NewsScreenView> {

        public final String messageToShare;
        public final int messageType;

        ShowShareScreenEvent(String messageToShare, int messageType) {
            super("showShareScreen", t1.c_2.class);
            this.messageToShare = messageToShare;
            this.messageType = messageType;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showMessageWithCode(messageToShare, messageType);
        }
    }

    public class ShowAddEventToCalendarViewEvent extends s1.b_2<NewsScreenView> {

        public final NewsEvent event;

        ShowAddEventToCalendarViewEvent(NewsEvent event) {
            super("showAddEventToCalendarView", t1.a_2.class);
            this.event = event;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showEventDetails(event);
        }
    }

    /**
     * The tag is "hideAddEventToCalendarView", but a() calls showEmptyScreen.
     */
    public class HideAddEventToCalendarViewEvent extends s1.b_2<NewsScreenView> {

        HideAddEventToCalendarViewEvent() {
            super("hideAddEventToCalendarView", t1.a_2.class);
        }

        @Override
        public void a(NewsScreenView view) {
            view.showEmptyScreen();
        }
    }

    public class OpenNewsSourceUrlEvent extends s1.b_2<NewsScreenView> {

        public final String url;

        OpenNewsSourceUrlEvent(String url) {
            super("openNewsSourceUrl", t1.c_2.class);
            this.url = url;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showMessage3(url);
        }
    }

    public class AddEventsToCalendarEvent extends s1.b_2<NewsScreenView> {

        public final NewsEvent event;
        public final ArrayList<EventScheduleItem> items;

        AddEventsToCalendarEvent(NewsEvent event, ArrayList<EventScheduleItem> items) {
            super("addEventsToCalendar", t1.c_2.class);
            this.event = event;
            this.items = items;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showEventSchedule(event, items);
        }
    }

    public class OpenFullSizeImageScreenEvent extends s1.b_2<NewsScreenView> {

        public final String fullImagePath;
        public final String headline;

        OpenFullSizeImageScreenEvent(String fullImagePath, String headline) {
            super("openFullSizeImageScreen", t1.c_2.class);
            this.fullImagePath = fullImagePath;
            this.headline = headline;
        }

        @Override
        public void a(NewsScreenView view) {
            view.showTitleAndText(fullImagePath, headline);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<NewsScreenView> {

        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsScreenView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends s1.b_2<NewsScreenView> {

        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsScreenView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends s1.b_2<NewsScreenView> {

        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsScreenView view) {
            view.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<NewsScreenView> {

        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsScreenView view) {
            view.handleRequestError(message);
        }
    }

    public class HandleRetryEvent extends s1.b_2<NewsScreenView> {

        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(NewsScreenView view) {
            view.handleRetry();
        }
    }

    /**
     * The int stored here goes to the setProgress(int) overload, never to the float one.
     */
    public class ShowMessageEvent extends s1.b_2<NewsScreenView> {

        public final int messageId;

        ShowMessageEvent(int messageId) {
            super("showMessage", t1.c_2.class);
            this.messageId = messageId;
        }

        @Override
        public void a(NewsScreenView view) {
            view.setProgress(messageId);
        }
    }

}
