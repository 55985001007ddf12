/*
 * Moxy view state for the news search screen. Each NewsSearchView method builds its own nested
 * event holding the call's arguments and hands it to viewCommands.beforeApply. It then calls the
 * same method on every view in views and finishes with viewCommands.afterApply. The recorded
 * events are what a view attached later receives on replay, through each event's apply. Every
 * event except ShowNewsDetailsEvent uses AddToEndSingleStrategy, and showMessage and setProgress
 * come from MessageViewState, so they are not declared here.
 */
package app.views;

import java.util.ArrayList;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the view state and forwards it to the attached views.
public class NewsSearchViewDispatcher extends MessageViewState<NewsSearchView> implements NewsSearchView {

    /**
     * The event classes come first in this file. Each one stores the arguments of one
     * NewsSearchView call, and apply(...) repeats that call on a view.
     */
    public class NoConnectionEvent extends ViewCommand<NewsSearchView> {
        /**
         * Kept as passed, null included; apply hands this same reference to handleNoConnection.
         */
        public final String message;

        NoConnectionEvent(String message) {
            // The tag carries an Event suffix that the view method handleNoConnection does not, so
            // a search for the method name will not find this tag.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsSearchView view) {
            view.handleNoConnection(message);
        }
    }

    public class RequestErrorEvent extends ViewCommand<NewsSearchView> {
        public final String message;

        RequestErrorEvent(String message) {
            // Same tag pattern as NoConnectionEvent: handleRequestErrorEvent for the call
            // handleRequestError.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsSearchView view) {
            view.handleRequestError(message);
        }
    }

    public class RetryEvent extends ViewCommand<NewsSearchView> {
        /**
         * RetryEvent holds no state, so every replay is a bare handleRetry call.
         */
        RetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderEvent extends ViewCommand<NewsSearchView> {
        /**
         * ShowLoaderEvent and HideLoaderEvent are separate kinds, so the queue can hold both. For
         * example, showLoader then hideLoader replays show then hide and leaves the loader hidden,
         * while a later showLoader moves its event after the hide.
         */
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.showLoader();
        }
    }

    /**
     * This event has the tag "showItems" but replays showNewsList. The ArrayList is stored as the
     * same instance passed to showNewsList.
     */
    public class ShowItemsEvent extends ViewCommand<NewsSearchView> {
        public final ArrayList<NewsData> items;

        ShowItemsEvent(ArrayList<NewsData> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NewsSearchView view) {
            view.showNewsList(items);
        }
    }

    public class ShowNotFoundEvent extends ViewCommand<NewsSearchView> {
        /**
         * Recording this does not remove a stored ShowItemsEvent, since they are different kinds.
         * A later view gets both, in recorded order.
         */
        ShowNotFoundEvent() {
            super("showNotFoundView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.showNotFoundView();
        }
    }

    public class HideLoaderEvent extends ViewCommand<NewsSearchView> {
        /**
         * HideLoaderEvent stores nothing; on replay it calls hideLoader with no arguments.
         */
        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.hideLoader();
        }
    }

    /**
     * The field named item holds the FromType passed to showNewsDetails.
     */
    public class ShowNewsDetailsEvent extends ViewCommand<NewsSearchView> {
        public final NewsData news;
        public final AnalyticsHelper.FromType item;

        ShowNewsDetailsEvent(NewsData news, AnalyticsHelper.FromType item) {
            // OneExecutionStateStrategy with tag showNewsDetailsScreen: once views have received
            // it the command is dropped, so reattaching a view does not open the details again.
            super("showNewsDetailsScreen", OneExecutionStateStrategy.class);
            this.news = news;
            this.item = item;
        }

        @Override
        public void apply(NewsSearchView view) {
            view.showNewsDetails(news, item);
        }
    }

    /**
     * Both true and false are stored, so a replay restores whichever value was last sent through
     * this event.
     */
    public class SetRefreshingEvent extends ViewCommand<NewsSearchView> {
        public final boolean refreshing;

        SetRefreshingEvent(boolean refreshing) {
            super("setRefreshing", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(NewsSearchView view) {
            view.setRefreshing(refreshing);
        }
    }

    public class HideAllAdapterErrorsEvent extends ViewCommand<NewsSearchView> {
        /**
         * hideAllAdapterErrors and showItemErrorState are separate kinds. An error state followed
         * by this call replays in that order and ends with errors hidden.
         */
        HideAllAdapterErrorsEvent() {
            super("hideAllAdapterErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.hideAllAdapterErrors();
        }
    }

    public class ShowEmptyQueryEvent extends ViewCommand<NewsSearchView> {
        /**
         * showEmptyQueryView stores nothing and is independent of the query text recorded by
         * SetSearchQueryEvent.
         */
        ShowEmptyQueryEvent() {
            super("showEmptyQueryView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.showEmptyQueryView();
        }
    }

    public class ShowItemErrorEvent extends ViewCommand<NewsSearchView> {
        ShowItemErrorEvent() {
            super("showItemErrorState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.showItemErrorState();
        }
    }

    public class ShowItemLoaderEvent extends ViewCommand<NewsSearchView> {
        /**
         * showItemLoader has its own event, separate from ShowLoaderEvent, so the item loader and
         * showLoader replay independently.
         */
        ShowItemLoaderEvent() {
            super("showItemLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsSearchView view) {
            view.showItemLoader();
        }
    }

    /**
     * setSearchQuery names its parameter message. The value ends up here as query and is replayed
     * unchanged.
     */
    public class SetSearchQueryEvent extends ViewCommand<NewsSearchView> {
        public final String query;

        SetSearchQueryEvent(String query) {
            // Tag and method share the name setSearchQuery; the latest stored query is what a
            // later view is given.
            super("setSearchQuery", AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(NewsSearchView view) {
            view.setSearchQuery(query);
        }
    }

    /**
     * Same order as every method below. viewCommands.beforeApply gets the event first, then each view in views
     * gets the call. viewCommands.afterApply runs only if views had at least one view. A view that throws stops
     * the loop before viewCommands.afterApply.
     */
    @Override
    public void handleNoConnection(String message) {
        // The event gets the same message reference the live views receive, so replay and live
        // delivery show one value.
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent(message);
        // Recording comes before the views check, so a call made with no view attached is still
        // kept for the next view.
        this.viewCommands.beforeApply(noConnectionEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.handleNoConnection(message);
            }
            this.viewCommands.afterApply(noConnectionEvent);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // Same sequence as handleNoConnection; only the event class and the view call differ.
        RequestErrorEvent requestErrorEvent = new RequestErrorEvent(message);
        this.viewCommands.beforeApply(requestErrorEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.handleRequestError(message);
            }
            this.viewCommands.afterApply(requestErrorEvent);
        }
    }

    @Override
    public void handleRetry() {
        // Retry carries no arguments, so neither the event nor the loop needs anything from the
        // caller.
        RetryEvent retryEvent = new RetryEvent();
        this.viewCommands.beforeApply(retryEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.handleRetry();
            }
            this.viewCommands.afterApply(retryEvent);
        }
    }

    @Override
    public void showLoader() {
        // When views is null or empty the loop and afterApply are skipped, but the event stays
        // recorded for later views.
        ShowLoaderEvent showLoaderEvent = new ShowLoaderEvent();
        this.viewCommands.beforeApply(showLoaderEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.showLoader();
            }
            this.viewCommands.afterApply(showLoaderEvent);
        }
    }

    /**
     * news goes to the views and is also kept in ShowItemsEvent as the same ArrayList, so edits
     * made after this call appear on replay.
     */
    @Override
    public void showNewsList(ArrayList<NewsData> news) {
        ShowItemsEvent showItemsEvent = new ShowItemsEvent(news);
        this.viewCommands.beforeApply(showItemsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                // Each attached view is handed the same news instance; no copy is made here.
                view.showNewsList(news);
            }
            this.viewCommands.afterApply(showItemsEvent);
        }
    }

    @Override
    public void showNotFoundView() {
        // No arguments: the event records only that the not-found state was requested.
        ShowNotFoundEvent showNotFoundEvent = new ShowNotFoundEvent();
        this.viewCommands.beforeApply(showNotFoundEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.showNotFoundView();
            }
            this.viewCommands.afterApply(showNotFoundEvent);
        }
    }

    @Override
    public void showItemLoader() {
        // The item loader recorded here is not cleared by hideLoader, since that call records a
        // different kind of event.
        ShowItemLoaderEvent showItemLoaderEvent = new ShowItemLoaderEvent();
        this.viewCommands.beforeApply(showItemLoaderEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.showItemLoader();
            }
            this.viewCommands.afterApply(showItemLoaderEvent);
        }
    }

    /**
     * A null or empty query is passed through and stored as is. Nothing here checks it.
     */
    @Override
    public void setSearchQuery(String message) {
        SetSearchQueryEvent setSearchQueryEvent = new SetSearchQueryEvent(message);
        this.viewCommands.beforeApply(setSearchQueryEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.setSearchQuery(message);
            }
            this.viewCommands.afterApply(setSearchQueryEvent);
        }
    }

    @Override
    public void showEmptyQueryView() {
        // Recorded even with no view attached, so a view attached later still sees the empty-query
        // state.
        ShowEmptyQueryEvent showEmptyQueryEvent = new ShowEmptyQueryEvent();
        this.viewCommands.beforeApply(showEmptyQueryEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.showEmptyQueryView();
            }
            this.viewCommands.afterApply(showEmptyQueryEvent);
        }
    }

    @Override
    public void hideLoader() {
        // Pairs with showLoader: whichever of the two was called last ends up later in the replay
        // queue.
        HideLoaderEvent hideLoaderEvent = new HideLoaderEvent();
        this.viewCommands.beforeApply(hideLoaderEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.hideLoader();
            }
            this.viewCommands.afterApply(hideLoaderEvent);
        }
    }

    @Override
    public void showItemErrorState() {
        // Like the other state calls, the error state is recorded even if no view is present to
        // show it.
        ShowItemErrorEvent showItemErrorEvent = new ShowItemErrorEvent();
        this.viewCommands.beforeApply(showItemErrorEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.showItemErrorState();
            }
            this.viewCommands.afterApply(showItemErrorEvent);
        }
    }

    @Override
    public void hideAllAdapterErrors() {
        // Clearing errors is recorded too, so a view attached later replays it after any earlier
        // showItemErrorState.
        HideAllAdapterErrorsEvent hideAllAdapterErrorsEvent = new HideAllAdapterErrorsEvent();
        this.viewCommands.beforeApply(hideAllAdapterErrorsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.hideAllAdapterErrors();
            }
            this.viewCommands.afterApply(hideAllAdapterErrorsEvent);
        }
    }

    /**
     * Each call records its own event, so calling this with true and then false records two
     * events.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // A live view gets the value at once; the stored event is only for views attached later.
        SetRefreshingEvent setRefreshingEvent = new SetRefreshingEvent(refreshing);
        this.viewCommands.beforeApply(setRefreshingEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.setRefreshing(refreshing);
            }
            this.viewCommands.afterApply(setRefreshingEvent);
        }
    }

    /**
     * fromType reaches the views unchanged and is stored in the event's item field.
     */
    @Override
    public void showNewsDetails(NewsData news, AnalyticsHelper.FromType fromType) {
        // With no view attached, afterApply is skipped and the event stays queued; the first view
        // to attach opens the details once.
        ShowNewsDetailsEvent showNewsDetailsEvent = new ShowNewsDetailsEvent(news, fromType);
        this.viewCommands.beforeApply(showNewsDetailsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (NewsSearchView view : this.views) {
                view.showNewsDetails(news, fromType);
            }
            this.viewCommands.afterApply(showNewsDetailsEvent);
        }
    }
}
