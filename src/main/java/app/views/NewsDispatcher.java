package app.views;

import java.util.List;
import java.util.Set;

import app.core.AnalyticsHelper.FromType;
import ru.torlenia.models.news.NewsData;

/**
 * Every view callback here follows one order: build an event holding the arguments, pass it to
 * a.b, call the same method on each view in b, then pass the event to a.a. a.a runs only when b is
 * non-null and non-empty; otherwise the call reaches a.b alone and no view.
 */
public class NewsDispatcher extends s1.a_2<NewsView2> implements NewsView2 {

    @Override
    public void showNewsCounter(Integer value) {
        // This event is tagged "openCalc" with t1.c_2, and replaying it calls showNewsCounter with
        // the same value. value may be null; it is stored and passed on without unboxing.
        NewsOpenCalcEvent event = new NewsOpenCalcEvent(value);
        a.b(event);

        // b is read once into a local, so the null check and the loop use the same set even if b
        // is reassigned meanwhile.
        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.showNewsCounter(value);
            }
            // Reached only after every view has been called; an exception thrown by a view skips
            // this step and the views after it.
            a.a(event);
        }
    }

    @Override
    public void showLoader() {
        NewsShowLoaderEvent event = new NewsShowLoaderEvent();
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.showLoader();
            }
            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        NewsHideLoaderEvent event = new NewsHideLoaderEvent();
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.hideLoader();
            }
            a.a(event);
        }
    }

    @Override
    public void showUnreadCount(Integer value) {
        // Recorded under the tag "openScreenIcd" with t1.c_2; replaying it calls showUnreadCount.
        NewsOpenIcdEvent event = new NewsOpenIcdEvent(value);
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.showUnreadCount(value);
            }
            a.a(event);
        }
    }

    @Override
    public void showNewsIds(List<Integer> newsIds) {
        // The list reference is stored, not copied, so later changes the caller makes to newsIds
        // are seen when the event is replayed.
        NewsOpenListEvent event = new NewsOpenListEvent(newsIds);
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.showNewsIds(newsIds);
            }
            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        NewsHandleRequestErrorEvent event = new NewsHandleRequestErrorEvent(message);
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.handleRequestError(message);
            }
            a.a(event);
        }
    }

    @Override
    public void handleRetry() {
        NewsHandleRetryEvent event = new NewsHandleRetryEvent();
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.handleRetry();
            }
            a.a(event);
        }
    }

    @Override
    public void showNewsDetails(NewsData news, FromType from) {
        // news and from are stored as given, null included, and passed back unchanged on replay.
        NewsOpenDetailsEvent event = new NewsOpenDetailsEvent(news, from);
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.showNewsDetails(news, from);
            }
            a.a(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        NewsHandleNoConnectionEvent event = new NewsHandleNoConnectionEvent(message);
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.handleNoConnection(message);
            }
            a.a(event);
        }
    }

    @Override
    public void showNewsList(List<NewsData> news) {
        NewsShowNewsEvent event = new NewsShowNewsEvent(news);
        a.b(event);

        Set<NewsView2> views = b;
        if (views != null && !views.isEmpty()) {
            for (NewsView2 view : views) {
                view.showNewsList(news);
            }
            a.a(event);
        }
    }


    /**
     * A non-static inner class, so each event keeps a reference to the dispatcher that built it.
     * The constructor is package-private, so only code in app.views creates these events.
     */
    public class NewsHandleNoConnectionEvent extends s1.b_2<NewsView2> {

        public final String message;

        NewsHandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class NewsHandleRetryEvent extends s1.b_2<NewsView2> {

        NewsHandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.handleRetry();
        }
    }

    public class NewsHandleRequestErrorEvent extends s1.b_2<NewsView2> {

        public final String message;

        NewsHandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class NewsOpenCalcEvent extends s1.b_2<NewsView2> {

        public final Integer value;

        NewsOpenCalcEvent(Integer value) {
            // In this class only the "openCalc" and "openScreen..." events pass t1.c_2; loader,
            // error, retry and "showNews" events pass t1.a_2.
            super("openCalc", t1.c_2.class);
            this.value = value;
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.showNewsCounter(value);
        }
    }

    public class NewsShowNewsEvent extends s1.b_2<NewsView2> {

        public final List<NewsData> news;

        NewsShowNewsEvent(List<NewsData> news) {
            super("showNews", t1.a_2.class);
            this.news = news;
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.showNewsList(news);
        }
    }

    public class NewsOpenIcdEvent extends s1.b_2<NewsView2> {

        public final Integer value;

        NewsOpenIcdEvent(Integer value) {
            super("openScreenIcd", t1.c_2.class);
            this.value = value;
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.showUnreadCount(value);
        }
    }

    public class NewsHideLoaderEvent extends s1.b_2<NewsView2> {

        NewsHideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.hideLoader();
        }
    }

    public class NewsOpenListEvent extends s1.b_2<NewsView2> {

        public final List<Integer> value;

        NewsOpenListEvent(List<Integer> value) {
            super("openScreenNewsList", t1.c_2.class);
            this.value = value;
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.showNewsIds(value);
        }
    }

    public class NewsShowLoaderEvent extends s1.b_2<NewsView2> {

        NewsShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.showLoader();
        }
    }

    public class NewsOpenDetailsEvent extends s1.b_2<NewsView2> {

        public final NewsData news;
        public final FromType from;

        NewsOpenDetailsEvent(NewsData news, FromType from) {
            super("openScreenNewsDetails", t1.c_2.class);
            this.news = news;
            this.from = from;
        }

        @Override
        public void a(NewsView2 mvpView) {
            mvpView.showNewsDetails(news, from);
        }
    }
}
