/*
 * Acts as a Moxy view state for NewsScreenView. Each call becomes a ViewCommand that holds its
 * arguments; it is registered with viewCommands and forwarded to every attached view. A view that
 * attaches later is brought up to date by running the stored commands' apply(). Commands built
 * with AddToEndSingleStrategy keep one latest instance per command class. Commands built with
 * OneExecutionStateStrategy are removed once a view has applied them. showMessage is the
 * exception: it forwards directly and builds no command, so it is never stored or replayed.
 */
package app.views;

import java.util.ArrayList;
import java.util.List;

import app.core.FontSettings;
import ru.torlenia.models.news.EventScheduleItem;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.models.news.NewsEvent;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each NewsScreenView call is wrapped in an event object. The order is always: pass the event to
 * viewCommands.beforeApply, call the same method on every view in views, then pass the same event to viewCommands.afterApply. New methods
 * should keep this order.
 */
public class NewsScreenEvents extends MvpViewState<NewsScreenView> implements NewsScreenView {

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        // This runs before the null and empty check, so viewCommands.beforeApply gets the event even when views holds no
        // view.
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            // Views are called in views's iteration order. If one view throws, the loop stops, later
            // views are not called, and viewCommands.afterApply is skipped.
            for (NewsScreenView view : views) {
                view.handleNoConnection(message);
            }
            // This is reached only when views held at least one view. With views null or empty, viewCommands.afterApply never
            // sees this event.
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showNewsDetails(NewsData news) {
        // ShowNewsItemEvent uses AddToEndSingleStrategy. If showNewsDetails is called with news A
        // and then news B, only the B command stays in viewCommands, so a reattached view sees
        // only B.
        ShowNewsItemEvent event = new ShowNewsItemEvent(news);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.showNewsDetails(news);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showImageViewScreen(String fullImagePath, String headline) {
        // This is a one-shot command. When views is null or empty, afterApply is skipped, so the
        // command waits in viewCommands. It runs once when a view attaches and is removed
        // afterwards.
        ShowImageViewScreenEvent event = new ShowImageViewScreenEvent(fullImagePath, headline);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.showImageViewScreen(fullImagePath, headline);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showShareScreen(String messageToShare, int messageType) {
        // messageType is stored as a plain int and replayed unchanged. No range check is made, so
        // any int the caller passes reaches showShareScreen.
        ShowShareScreenEvent event = new ShowShareScreenEvent(messageToShare, messageType);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.showShareScreen(messageToShare, messageType);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openNewsSourceUrl(String url) {
        // The url is stored and forwarded untouched. A null url is neither rejected nor replaced.
        OpenNewsSourceUrlEvent event = new OpenNewsSourceUrlEvent(url);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.openNewsSourceUrl(url);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // HandleRequestErrorEvent and HandleNoConnectionEvent are different classes. A request
        // error therefore does not displace a stored no-connection command, and both can be
        // replayed to a new view.
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRetry() {
        // The retry command carries no data, but each call still builds a new instance. That
        // instance replaces the previous retry command in viewCommands under
        // AddToEndSingleStrategy.
        HandleRetryEvent event = new HandleRetryEvent();
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setTextFieldsFontSize(FontSettings settings) {
        // Only the FontSettings reference is kept. A replay passes the object as it stands at
        // replay time, not as it was at this call.
        SetTextFieldsFontSizeEvent event = new SetTextFieldsFontSizeEvent(settings);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.setTextFieldsFontSize(settings);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showLoader() {
        // ShowLoaderEvent and HideLoaderEvent are separate classes, and each keeps its latest
        // instance. Show, then hide, then show leaves [hide, show], so replay runs showLoader
        // last.
        ShowLoaderEvent event = new ShowLoaderEvent();
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openFullSizeImageScreen(String fullImagePath, String headline) {
        // Takes the same arguments as showImageViewScreen but uses its own command class and tag.
        // Replay reaches openFullSizeImageScreen, not showImageViewScreen.
        OpenFullSizeImageScreenEvent event = new OpenFullSizeImageScreenEvent(fullImagePath, headline);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.openFullSizeImageScreen(fullImagePath, headline);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setWebViewFontSize(float progress) {
        // The float goes into a one-shot command. Several calls made while no view is attached are
        // all queued and replayed in call order. For example, 12.0 and then 16.0 applies 12.0
        // first and 16.0 second.
        SetWebViewFontSizeEvent event = new SetWebViewFontSizeEvent(progress);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.setWebViewFontSize(progress);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void closeScreen() {
        // If no view is attached, this close command stays queued. It runs as soon as the next
        // view attaches, and then it is removed.
        CloseScreenEvent event = new CloseScreenEvent();
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.closeScreen();
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * The event keeps the eventSchedule reference as passed, with no copy. Changes made to that
     * list after this call are what apply() later hands to addEventsToCalendar.
     */
    @Override
    public void addEventsToCalendar(NewsEvent event, ArrayList<EventScheduleItem> eventSchedule) {
        // The local is named e because the parameter event already holds the NewsEvent passed to
        // the view.
        AddEventsToCalendarEvent e = new AddEventsToCalendarEvent(event, eventSchedule);
        viewCommands.beforeApply(e);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.addEventsToCalendar(event, eventSchedule);
            }
            viewCommands.afterApply(e);
        }
    }

    @Override
    public void showAddEventToCalendarView(NewsEvent event) {
        // Showing and hiding the calendar view use two AddToEndSingleStrategy classes, so one of
        // each can be stored. Their order in viewCommands follows whichever was called last.
        ShowAddEventToCalendarViewEvent e = new ShowAddEventToCalendarViewEvent(event);
        viewCommands.beforeApply(e);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.showAddEventToCalendarView(event);
            }
            viewCommands.afterApply(e);
        }
    }

    @Override
    public void setProgress(int resMessage) {
        // The command used here is ShowMessageEvent, tagged showMessage. Its apply() calls
        // setProgress with the stored int, so a replayed command reaches setProgress and never
        // showMessage.
        ShowMessageEvent event = new ShowMessageEvent(resMessage);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.setProgress(resMessage);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setScrollListenerEnable(boolean enabled) {
        // Calling with true and then false leaves only the false command stored. A view attached
        // afterwards receives setScrollListenerEnable(false).
        SetScrollListenerEnableEvent event = new SetScrollListenerEnableEvent(enabled);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.setScrollListenerEnable(enabled);
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * The float given here is stored in the event's progress field. It comes back as the rating
     * argument of showWebViewContent.
     */
    @Override
    public void showWebViewContent(String htmlData, float rating) {
        // As a one-shot command, the HTML is delivered once per queued call. It is not rerun on
        // every later reattach.
        ShowWebViewContentEvent event = new ShowWebViewContentEvent(htmlData, rating);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.showWebViewContent(htmlData, rating);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showEventsToAddSelectionDialog(List<String> tags) {
        // The tags list is held by reference, not copied. Changes the caller makes before the
        // command is applied change what apply() passes to the view.
        ShowEventsToAddSelectionDialogEvent event = new ShowEventsToAddSelectionDialogEvent(tags);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.showEventsToAddSelectionDialog(tags);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideAddEventToCalendarView() {
        HideAddEventToCalendarViewEvent event = new HideAddEventToCalendarViewEvent();
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()){
            for (NewsScreenView view : views) {
                view.hideAddEventToCalendarView();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showMessage(String message) {
        // No command is created and viewCommands is not touched. A message sent while no view is
        // attached is lost, and views that attach later never get it.
        if (views != null) {
            for (NewsScreenView view : views) {
                view.showMessage(message);
            }
        }
    }

    /**
     * The event classes below are inner, non-static classes, so each keeps a reference to its
     * enclosing instance. Their constructors are package-private, so only code in app.views can
     * create them, but their final fields are public. Each passes ViewCommand a fixed tag string and a
     * strategy class. The tag is a literal, so renaming the view method does not change it.
     */
    public class ShowNewsItemEvent extends ViewCommand<NewsScreenView> {

        public final NewsData data;

        ShowNewsItemEvent(NewsData data) {
            // The tag showNewsItem differs from the method name showNewsDetails.
            // AddToEndSingleStrategy matches earlier commands by class, not by tag, so the name
            // mismatch does not affect replacement.
            super("showNewsItem", AddToEndSingleStrategy.class);
            this.data = data;
        }

        /**
         * Replay calls apply(), so it must call the same view method the outer wrapper forwards
         * to. Otherwise a reattached view would end up in a different state than a live one.
         */
        @Override
        public void apply(NewsScreenView view) {
            view.showNewsDetails(data);
        }
    }

    /**
     * The field is named progress, but apply() passes it as showWebViewContent's rating.
     */
    public class ShowWebViewContentEvent extends ViewCommand<NewsScreenView> {

        public final String htmlData;
        public final float progress;

        ShowWebViewContentEvent(String htmlData, float progress) {
            super("showWebViewContent", OneExecutionStateStrategy.class);
            this.htmlData = htmlData;
            this.progress = progress;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.showWebViewContent(htmlData, progress);
        }
    }

    public class SetTextFieldsFontSizeEvent extends ViewCommand<NewsScreenView> {

        public final FontSettings settings;

        SetTextFieldsFontSizeEvent(FontSettings settings) {
            super("setTextFieldsFontSize", AddToEndSingleStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.setTextFieldsFontSize(settings);
        }
    }

    public class SetWebViewFontSizeEvent extends ViewCommand<NewsScreenView> {

        public final float progress;

        SetWebViewFontSizeEvent(float progress) {
            // Each SetWebViewFontSizeEvent is a separate one-shot entry. They are not merged, so
            // every queued size is applied in turn.
            super("setWebViewFontSize", OneExecutionStateStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.setWebViewFontSize(progress);
        }
    }

    public class SetScrollListenerEnableEvent extends ViewCommand<NewsScreenView> {

        public final boolean enabled;

        SetScrollListenerEnableEvent(boolean enabled) {
            // Only the latest enabled value is kept, because a new instance of this class evicts
            // the stored one.
            super("setScrollListenerEnable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.setScrollListenerEnable(enabled);
        }
    }

    public class ShowEventsToAddSelectionDialogEvent extends ViewCommand<NewsScreenView> {

        public final List<String> tags;

        ShowEventsToAddSelectionDialogEvent(List<String> tags) {
            // The list reference is shared with the caller and with the view that receives it in
            // apply().
            super("showEventsToAddSelectionDialog", OneExecutionStateStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.showEventsToAddSelectionDialog(tags);
        }
    }

    public class CloseScreenEvent extends ViewCommand<NewsScreenView> {

        CloseScreenEvent() {
            // A closeScreen command has no fields, so two queued close commands both run if a view
            // attaches after both calls.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewsScreenView view) {
            view.closeScreen();
        }
    }

    public class ShowImageViewScreenEvent extends ViewCommand<NewsScreenView> {

        public final String fullImagePath;
        public final String headline;

        ShowImageViewScreenEvent(String fullImagePath, String headline) {
            // The tag matches the view method name. The path and headline are captured at
            // construction and cannot be reassigned.
            super("showImageViewScreen", OneExecutionStateStrategy.class);
            this.fullImagePath = fullImagePath;
            this.headline = headline;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.showImageViewScreen(fullImagePath, headline);
        }
    }

    public class ShowShareScreenEvent extends ViewCommand<NewsScreenView> {

        public final String messageToShare;
        public final int messageType;

        ShowShareScreenEvent(String messageToShare, int messageType) {
            // messageToShare and messageType travel together, so replay always pairs the text with
            // the type given in the same call.
            super("showShareScreen", OneExecutionStateStrategy.class);
            this.messageToShare = messageToShare;
            this.messageType = messageType;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.showShareScreen(messageToShare, messageType);
        }
    }

    public class ShowAddEventToCalendarViewEvent extends ViewCommand<NewsScreenView> {

        public final NewsEvent event;

        ShowAddEventToCalendarViewEvent(NewsEvent event) {
            // Showing again replaces the stored show command, so only the most recent NewsEvent is
            // replayed.
            super("showAddEventToCalendarView", AddToEndSingleStrategy.class);
            this.event = event;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.showAddEventToCalendarView(event);
        }
    }

    public class HideAddEventToCalendarViewEvent extends ViewCommand<NewsScreenView> {

        HideAddEventToCalendarViewEvent() {
            // Carries no data, so a replay simply repeats the hide call.
            super("hideAddEventToCalendarView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsScreenView view) {
            view.hideAddEventToCalendarView();
        }
    }

    public class OpenNewsSourceUrlEvent extends ViewCommand<NewsScreenView> {

        public final String url;

        OpenNewsSourceUrlEvent(String url) {
            // One-shot command: the url is opened once for a given call and then dropped from
            // viewCommands.
            super("openNewsSourceUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.openNewsSourceUrl(url);
        }
    }

    public class AddEventsToCalendarEvent extends ViewCommand<NewsScreenView> {

        public final NewsEvent event;
        public final ArrayList<EventScheduleItem> items;

        AddEventsToCalendarEvent(NewsEvent event, ArrayList<EventScheduleItem> items) {
            // The NewsEvent and the schedule list are kept as given, with neither a null check nor
            // a copy.
            super("addEventsToCalendar", OneExecutionStateStrategy.class);
            this.event = event;
            this.items = items;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.addEventsToCalendar(event, items);
        }
    }

    public class OpenFullSizeImageScreenEvent extends ViewCommand<NewsScreenView> {

        public final String fullImagePath;
        public final String headline;

        OpenFullSizeImageScreenEvent(String fullImagePath, String headline) {
            // Shares a strategy with ShowImageViewScreenEvent but not a class, so the two commands
            // queue independently.
            super("openFullSizeImageScreen", OneExecutionStateStrategy.class);
            this.fullImagePath = fullImagePath;
            this.headline = headline;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.openFullSizeImageScreen(fullImagePath, headline);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<NewsScreenView> {

        ShowLoaderEvent() {
            // The latest ShowLoaderEvent replaces any earlier one, but a stored HideLoaderEvent is
            // left in place.
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsScreenView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends ViewCommand<NewsScreenView> {

        HideLoaderEvent() {
            // The latest HideLoaderEvent replaces any earlier one, but a stored ShowLoaderEvent is
            // left in place.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsScreenView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<NewsScreenView> {

        public final String message;

        HandleNoConnectionEvent(String message) {
            // The tag ends in Event, unlike the method name. Eviction under AddToEndSingleStrategy
            // still goes by class.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<NewsScreenView> {

        public final String message;

        HandleRequestErrorEvent(String message) {
            // A new request error replaces the stored message. After errors "a" and then "b", only
            // "b" is replayed.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.handleRequestError(message);
        }
    }

    public class HandleRetryEvent extends ViewCommand<NewsScreenView> {

        HandleRetryEvent() {
            // A newer retry command always evicts the stored one, since they share this class.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsScreenView view) {
            view.handleRetry();
        }
    }

    public class ShowMessageEvent extends ViewCommand<NewsScreenView> {

        /**
         * messageId holds the int given to setProgress. It is neither checked nor converted before
         * replay.
         */
        public final int messageId;

        ShowMessageEvent(int messageId) {
            // Only setProgress constructs this command, even though the tag and class name mention
            // showMessage.
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(NewsScreenView view) {
            view.setProgress(messageId);
        }
    }

}
