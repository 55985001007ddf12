package app.views;

import java.util.List;

import app.core.AnalyticsHelper;

import ru.torlenia.models.news.NewsData;

// Each call is queued as a command; when views are attached it is applied to them and dropped from the queue.
public class NewsViewBroadcaster extends s1.a_2<NewsView> implements NewsView {

    /**
     * Every method here keeps this order. The event goes to a.b before b is checked, so a.b gets
     * it even when b is null or empty. a.a runs only after every NewsView in b got the call.
     */
    @Override
    public void handleNoConnectionEvent(String tag) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(tag);
        a.b(event);

        // Returning here leaves a.a uncalled for this event.
        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.handleNoConnectionEvent(tag);
        }

        a.a(event);
    }

    @Override
    public void handleRequestErrorEvent(String tag) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(tag);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.handleRequestErrorEvent(tag);
        }

        a.a(event);
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.handleRetry();
        }

        a.a(event);
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent event = new ShowLoaderEvent();
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.showLoader();
        }

        a.a(event);
    }

    @Override
    public void showNextPageItem(int count) {
        // The count is passed on unchanged; the event stores it as itemId.
        ShowNextPageItemEvent event = new ShowNextPageItemEvent(count);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.showNextPageItem(count);
        }

        a.a(event);
    }

    @Override
    public void startAutoScroll(int count) {
        // The count is stored in the event as bookmarkId.
        StartAutoScrollEvent event = new StartAutoScrollEvent(count);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.startAutoScroll(count);
        }

        a.a(event);
    }

    @Override
    public void showNews(List<NewsData> data) {
        // The event keeps the caller's list itself, not a copy.
        ShowNewsEvent event = new ShowNewsEvent(data);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.showNews(data);
        }

        a.a(event);
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.hideLoader();
        }

        a.a(event);
    }

    @Override
    public void openNewsDetailsScreen(NewsData news, AnalyticsHelper.FromType fromType) {
        // fromType is kept in the event field named helper.
        OpenNewsDetailsEvent event = new OpenNewsDetailsEvent(news, fromType);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (NewsView view : b) {
            view.openNewsDetailsScreen(news, fromType);
        }

        a.a(event);
    }

    public class HandleNoConnectionEvent extends s1.b_2<NewsView> {
        public final String tag;

        HandleNoConnectionEvent(String dialogTag) {
            // Each event's name string equals the NewsView method it calls in a.
            super("handleNoConnectionEvent", t1.a_2.class);
            tag = dialogTag;
        }

        @Override
        public void a(NewsView view) {
            view.handleNoConnectionEvent(tag);
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<NewsView> {
        public final String tag;

        HandleRequestErrorEvent(String dialogTag) {
            super("handleRequestErrorEvent", t1.a_2.class);
            tag = dialogTag;
        }

        @Override
        public void a(NewsView view) {
            view.handleRequestErrorEvent(tag);
        }
    }

    public class HandleRetryEvent extends s1.b_2<NewsView> {

        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(NewsView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderEvent extends s1.b_2<NewsView> {

        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsView view) {
            view.showLoader();
        }
    }

    public class ShowNextPageItemEvent extends s1.b_2<NewsView> {
        public final int itemId;

        ShowNextPageItemEvent(int itemId) {
            super("showNextPageItem", t1.a_2.class);
            this.itemId = itemId;
        }

        @Override
        public void a(NewsView view) {
            view.showNextPageItem(itemId);
        }
    }

    public class StartAutoScrollEvent extends s1.b_2<NewsView> {
        public final int bookmarkId;

        StartAutoScrollEvent(int bookmarkId) {
            super("startAutoScroll", t1.a_2.class);
            this.bookmarkId = bookmarkId;
        }

        @Override
        public void a(NewsView view) {
            view.startAutoScroll(bookmarkId);
        }
    }

    public class ShowNewsEvent extends s1.b_2<NewsView> {
        public final List<NewsData> data;

        ShowNewsEvent(List<NewsData> data) {
            super("showNews", t1.a_2.class);
            this.data = data;
        }

        @Override
        public void a(NewsView view) {
            view.showNews(data);
        }
    }

    public class HideLoaderEvent extends s1.b_2<NewsView> {

        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsView view) {
            view.hideLoader();
        }
    }

    public class OpenNewsDetailsEvent extends s1.b_2<NewsView> {
        public final NewsData news;
        public final AnalyticsHelper.FromType helper;

        OpenNewsDetailsEvent(NewsData news, AnalyticsHelper.FromType helper) {
            // Unlike the other events in this class, this one passes t1.c_2.
            super("openNewsDetailsScreen", t1.c_2.class);
            this.news = news;
            this.helper = helper;
        }

        @Override
        public void a(NewsView view) {
            view.openNewsDetailsScreen(news, helper);
        }
    }
}
