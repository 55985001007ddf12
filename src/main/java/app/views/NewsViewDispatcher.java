package app.views;

import java.util.ArrayList;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsData;

// Records each command in the view state and forwards it to the attached views.
public class NewsViewDispatcher extends s1.a_2<NewsSearchView> implements NewsSearchView {

    /**
     * The event classes come first in this file. Each one stores the arguments of one
     * NewsSearchView call, and a(...) repeats that call on a view.
     */
    public class NoConnectionEvent extends s1.b_2<NewsSearchView> {
        public final String message;

        NoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsSearchView view) {
            view.handleNoConnection(message);
        }
    }

    public class RequestErrorEvent extends s1.b_2<NewsSearchView> {
        public final String message;

        RequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsSearchView view) {
            view.handleRequestError(message);
        }
    }

    public class RetryEvent extends s1.b_2<NewsSearchView> {
        RetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderEvent extends s1.b_2<NewsSearchView> {
        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.showLoader();
        }
    }

    /**
     * This event has the tag "showItems" but replays showNewsList. The ArrayList is stored as the
     * same instance passed to showNewsList.
     */
    public class ShowItemsEvent extends s1.b_2<NewsSearchView> {
        public final ArrayList<NewsData> items;

        ShowItemsEvent(ArrayList<NewsData> items) {
            super("showItems", t1.a_2.class);
            this.items = items;
        }

        @Override
        public void a(NewsSearchView view) {
            view.showNewsList(items);
        }
    }

    public class ShowNotFoundEvent extends s1.b_2<NewsSearchView> {
        ShowNotFoundEvent() {
            super("showNotFoundView", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.showNotFoundView();
        }
    }

    public class HideLoaderEvent extends s1.b_2<NewsSearchView> {
        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.hideLoader();
        }
    }

    /**
     * The field named item holds the FromType passed to showNewsDetails.
     */
    public class ShowNewsDetailsEvent extends s1.b_2<NewsSearchView> {
        public final NewsData news;
        public final AnalyticsHelper.FromType item;

        ShowNewsDetailsEvent(NewsData news, AnalyticsHelper.FromType item) {
            super("showNewsDetailsScreen", t1.c_2.class);
            this.news = news;
            this.item = item;
        }

        @Override
        public void a(NewsSearchView view) {
            view.showNewsDetails(news, item);
        }
    }

    /**
     * Both true and false are stored, so a replay restores whichever value was last sent through
     * this event.
     */
    public class SetRefreshingEvent extends s1.b_2<NewsSearchView> {
        public final boolean refreshing;

        SetRefreshingEvent(boolean refreshing) {
            super("setRefreshing", t1.a_2.class);
            this.refreshing = refreshing;
        }

        @Override
        public void a(NewsSearchView view) {
            view.setRefreshing(refreshing);
        }
    }

    public class HideAllAdapterErrorsEvent extends s1.b_2<NewsSearchView> {
        HideAllAdapterErrorsEvent() {
            super("hideAllAdapterErrors", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.hideAllAdapterErrors();
        }
    }

    public class ShowEmptyQueryEvent extends s1.b_2<NewsSearchView> {
        ShowEmptyQueryEvent() {
            super("showEmptyQueryView", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.showEmptyQueryView();
        }
    }

    public class ShowItemErrorEvent extends s1.b_2<NewsSearchView> {
        ShowItemErrorEvent() {
            super("showItemErrorState", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.showItemErrorState();
        }
    }

    public class ShowItemLoaderEvent extends s1.b_2<NewsSearchView> {
        ShowItemLoaderEvent() {
            super("showItemLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsSearchView view) {
            view.showItemLoader();
        }
    }

    /**
     * setSearchQuery names its parameter message. The value ends up here as query and is replayed
     * unchanged.
     */
    public class SetSearchQueryEvent extends s1.b_2<NewsSearchView> {
        public final String query;

        SetSearchQueryEvent(String query) {
            super("setSearchQuery", t1.a_2.class);
            this.query = query;
        }

        @Override
        public void a(NewsSearchView view) {
            view.setSearchQuery(query);
        }
    }

    /**
     * Same order as every method below. this.a.b gets the event first, then each view in this.b
     * gets the call. this.a.a runs only if this.b had at least one view. A view that throws stops
     * the loop before this.a.a.
     */
    @Override
    public void handleNoConnection(String message) {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent(message);
        this.a.b(noConnectionEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.handleNoConnection(message);
            }
            this.a.a(noConnectionEvent);
        }
    }

    @Override
    public void handleRequestError(String message) {
        RequestErrorEvent requestErrorEvent = new RequestErrorEvent(message);
        this.a.b(requestErrorEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.handleRequestError(message);
            }
            this.a.a(requestErrorEvent);
        }
    }

    @Override
    public void handleRetry() {
        RetryEvent retryEvent = new RetryEvent();
        this.a.b(retryEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.handleRetry();
            }
            this.a.a(retryEvent);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent showLoaderEvent = new ShowLoaderEvent();
        this.a.b(showLoaderEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.showLoader();
            }
            this.a.a(showLoaderEvent);
        }
    }

    /**
     * news goes to the views and is also kept in ShowItemsEvent as the same ArrayList, so edits
     * made after this call appear on replay.
     */
    @Override
    public void showNewsList(ArrayList<NewsData> news) {
        ShowItemsEvent showItemsEvent = new ShowItemsEvent(news);
        this.a.b(showItemsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.showNewsList(news);
            }
            this.a.a(showItemsEvent);
        }
    }

    @Override
    public void showNotFoundView() {
        ShowNotFoundEvent showNotFoundEvent = new ShowNotFoundEvent();
        this.a.b(showNotFoundEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.showNotFoundView();
            }
            this.a.a(showNotFoundEvent);
        }
    }

    @Override
    public void showItemLoader() {
        ShowItemLoaderEvent showItemLoaderEvent = new ShowItemLoaderEvent();
        this.a.b(showItemLoaderEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.showItemLoader();
            }
            this.a.a(showItemLoaderEvent);
        }
    }

    /**
     * A null or empty query is passed through and stored as is. Nothing here checks it.
     */
    @Override
    public void setSearchQuery(String message) {
        SetSearchQueryEvent setSearchQueryEvent = new SetSearchQueryEvent(message);
        this.a.b(setSearchQueryEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.setSearchQuery(message);
            }
            this.a.a(setSearchQueryEvent);
        }
    }

    @Override
    public void showEmptyQueryView() {
        ShowEmptyQueryEvent showEmptyQueryEvent = new ShowEmptyQueryEvent();
        this.a.b(showEmptyQueryEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.showEmptyQueryView();
            }
            this.a.a(showEmptyQueryEvent);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent hideLoaderEvent = new HideLoaderEvent();
        this.a.b(hideLoaderEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.hideLoader();
            }
            this.a.a(hideLoaderEvent);
        }
    }

    @Override
    public void showItemErrorState() {
        ShowItemErrorEvent showItemErrorEvent = new ShowItemErrorEvent();
        this.a.b(showItemErrorEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.showItemErrorState();
            }
            this.a.a(showItemErrorEvent);
        }
    }

    @Override
    public void hideAllAdapterErrors() {
        HideAllAdapterErrorsEvent hideAllAdapterErrorsEvent = new HideAllAdapterErrorsEvent();
        this.a.b(hideAllAdapterErrorsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.hideAllAdapterErrors();
            }
            this.a.a(hideAllAdapterErrorsEvent);
        }
    }

    /**
     * Each call records its own event, so calling this with true and then false records two
     * events.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        SetRefreshingEvent setRefreshingEvent = new SetRefreshingEvent(refreshing);
        this.a.b(setRefreshingEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.setRefreshing(refreshing);
            }
            this.a.a(setRefreshingEvent);
        }
    }

    /**
     * fromType reaches the views unchanged and is stored in the event's item field.
     */
    @Override
    public void showNewsDetails(NewsData news, AnalyticsHelper.FromType fromType) {
        ShowNewsDetailsEvent showNewsDetailsEvent = new ShowNewsDetailsEvent(news, fromType);
        this.a.b(showNewsDetailsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (NewsSearchView view : this.b) {
                view.showNewsDetails(news, fromType);
            }
            this.a.a(showNewsDetailsEvent);
        }
    }
}
