/*
 * Forwards each NewsView call to every attached view and also records it as a command object in
 * viewCommands so that the call can be replayed. Each interface method wraps its arguments in the
 * matching inner command class and passes it to beforeApply. It then calls the same method on each
 * view in views, and finally passes the command to afterApply. The inner classes hold the call's
 * arguments in final fields and repeat the call through apply. Every command uses
 * AddToEndSingleStrategy except OpenNewsDetailsEvent, which uses OneExecutionStateStrategy.
 */
package app.views;

import java.util.List;

import app.core.AnalyticsHelper;

import ru.torlenia.models.news.NewsData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Each call is queued as a command; when views are attached it is applied to them and dropped from the queue.
public class NewsViewBroadcaster extends MessageViewState<NewsView> implements NewsView {

    /**
     * Every method here keeps this order. The event goes to viewCommands.beforeApply before views is checked, so viewCommands.beforeApply gets
     * it even when views is null or empty. viewCommands.afterApply runs only after every NewsView in views got the call.
     */
    @Override
    public void handleNoConnection(String tag) {
        // The command is built first, so the queued command carries the same tag that the live
        // views receive in the loop below.
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(tag);
        viewCommands.beforeApply(event);

        // Returning here leaves viewCommands.afterApply uncalled for this event.
        if (views == null || views.isEmpty()) return;

        // If any view throws, the loop stops, the remaining views miss the call and afterApply is
        // not reached.
        for (NewsView view : views) {
            view.handleNoConnection(tag);
        }

        // Under AddToEndSingleStrategy, afterApply leaves the command in the queue, so a view
        // attached later is replayed the latest handleNoConnection call.
        viewCommands.afterApply(event);
    }

    @Override
    public void handleRequestError(String tag) {
        // The order is the same as in handleNoConnection; only the command type and the forwarded
        // method differ.
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(tag);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.handleRequestError(tag);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.handleRetry();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent event = new ShowLoaderEvent();
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.showLoader();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNextPageItem(int count) {
        // The count ends up in ShowNextPageItemEvent.itemId, which is what a replay passes back to
        // showNextPageItem.
        ShowNextPageItemEvent event = new ShowNextPageItemEvent(count);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.showNextPageItem(count);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void startAutoScroll(int count) {
        // The count ends up in StartAutoScrollEvent.bookmarkId, which is what a replay passes back
        // to startAutoScroll.
        StartAutoScrollEvent event = new StartAutoScrollEvent(count);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.startAutoScroll(count);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNews(List<NewsData> data) {
        // ShowNewsEvent stores this same List reference, so a replay shows the list as it is at
        // replay time, including any changes the caller made after this call.
        ShowNewsEvent event = new ShowNewsEvent(data);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.showNews(data);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.hideLoader();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void openNewsDetails(NewsData news, AnalyticsHelper.FromType fromType) {
        // With OneExecutionStateStrategy the command is removed in afterApply, so the details
        // screen opens once on the views present now. If no view is attached, the command stays
        // queued until one is.
        OpenNewsDetailsEvent event = new OpenNewsDetailsEvent(news, fromType);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (NewsView view : views) {
            view.openNewsDetails(news, fromType);
        }

        viewCommands.afterApply(event);
    }

    /**
     * Replays handleNoConnection with the tag captured when the command was created.
     */
    public class HandleNoConnectionEvent extends ViewCommand<NewsView> {
        public final String tag;

        HandleNoConnectionEvent(String dialogTag) {
            // The first super argument is the command's tag. Two calls, handleNoConnection("a")
            // and then handleNoConnection("b"), leave a single queued command with tag "b".
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            tag = dialogTag;
        }

        @Override
        public void apply(NewsView view) {
            view.handleNoConnection(tag);
        }
    }

    /**
     * Replays handleRequestError with the captured tag. Like the other AddToEndSingleStrategy
     * commands, a newer one replaces the older one in the queue.
     */
    public class HandleRequestErrorEvent extends ViewCommand<NewsView> {
        public final String tag;

        HandleRequestErrorEvent(String dialogTag) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            tag = dialogTag;
        }

        @Override
        public void apply(NewsView view) {
            view.handleRequestError(tag);
        }
    }

    public class HandleRetryEvent extends ViewCommand<NewsView> {

        HandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderEvent extends ViewCommand<NewsView> {

        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView view) {
            view.showLoader();
        }
    }

    public class ShowNextPageItemEvent extends ViewCommand<NewsView> {
        /**
         * Holds the count argument of showNextPageItem, despite the field's name.
         */
        public final int itemId;

        ShowNextPageItemEvent(int itemId) {
            super("showNextPageItem", AddToEndSingleStrategy.class);
            this.itemId = itemId;
        }

        @Override
        public void apply(NewsView view) {
            view.showNextPageItem(itemId);
        }
    }

    public class StartAutoScrollEvent extends ViewCommand<NewsView> {
        /**
         * Holds the count argument of startAutoScroll, despite the field's name.
         */
        public final int bookmarkId;

        StartAutoScrollEvent(int bookmarkId) {
            super("startAutoScroll", AddToEndSingleStrategy.class);
            this.bookmarkId = bookmarkId;
        }

        @Override
        public void apply(NewsView view) {
            view.startAutoScroll(bookmarkId);
        }
    }

    public class ShowNewsEvent extends ViewCommand<NewsView> {
        /**
         * Holds the caller's list as given, with no copy made.
         */
        public final List<NewsData> data;

        ShowNewsEvent(List<NewsData> data) {
            super("showNews", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(NewsView view) {
            view.showNews(data);
        }
    }

    public class HideLoaderEvent extends ViewCommand<NewsView> {

        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView view) {
            view.hideLoader();
        }
    }

    public class OpenNewsDetailsEvent extends ViewCommand<NewsView> {
        public final NewsData news;
        /**
         * Holds the fromType argument of openNewsDetails and passes it back as the second argument
         * on replay.
         */
        public final AnalyticsHelper.FromType helper;

        OpenNewsDetailsEvent(NewsData news, AnalyticsHelper.FromType helper) {
            // Unlike the other events in this class, this one passes OneExecutionStateStrategy.
            super("openNewsDetailsScreen", OneExecutionStateStrategy.class);
            this.news = news;
            this.helper = helper;
        }

        @Override
        public void apply(NewsView view) {
            view.openNewsDetails(news, helper);
        }
    }
}
