/*
 * Records each CovidNewsView call as a Moxy ViewCommand and forwards it to the views attached
 * right now, so navigation, news data, loader and error states can be replayed later through each
 * event's apply. Each event stores its arguments by reference and replays them unchanged.
 * showMessage and setProgress do not work this way: they reach the attached views directly without
 * building any event, so they are never queued and never replayed.
 */
package app.views;

import java.util.List;
import java.util.Set;

import app.core.AnalyticsHelper.FromType;
import ru.torlenia.models.news.NewsData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every view callback here follows one order: build an event holding the arguments, pass it to
 * viewCommands.beforeApply, call the same method on each view in views, then pass the event to viewCommands.afterApply. viewCommands.afterApply runs only when views is
 * non-null and non-empty; otherwise the call reaches viewCommands.beforeApply alone and no view.
 */
public class CovidNewsViewState extends MvpViewState<CovidNewsView> implements CovidNewsView {

    @Override
    public void openCalc(Integer value) {
        // This event is tagged "openCalc" with OneExecutionStateStrategy, and replaying it calls openCalc with
        // the same value. value may be null; it is stored and passed on without unboxing.
        NewsOpenCalcEvent event = new NewsOpenCalcEvent(value);
        viewCommands.beforeApply(event);

        // views is read once into a local, so the null check and the loop use the same set even if views
        // is reassigned meanwhile.
        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.openCalc(value);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showLoader() {
        NewsShowLoaderEvent event = new NewsShowLoaderEvent();
        // showLoader and hideLoader use separate event classes, so one does not displace the
        // other. After showLoader, hideLoader, showLoader the queue holds hideLoader and then
        // showLoader, so a replay ends with the loader shown.
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideLoader() {
        NewsHideLoaderEvent event = new NewsHideLoaderEvent();
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenIcd(Integer value) {
        // Recorded under the tag "openScreenIcd" with OneExecutionStateStrategy; replaying it calls openScreenIcd again.
        NewsOpenIcdEvent event = new NewsOpenIcdEvent(value);
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.openScreenIcd(value);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenNewsList(List<Integer> newsIds) {
        // newsIds is neither copied nor checked, so an empty or null list reaches every view and
        // the event as it is.
        NewsOpenListEvent event = new NewsOpenListEvent(newsIds);
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.openScreenNewsList(newsIds);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // The message is stored as given, null included. Its event tag is handleRequestErrorEvent
        // rather than the method name.
        NewsHandleRequestErrorEvent event = new NewsHandleRequestErrorEvent(message);
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRetry() {
        // Retry has no arguments and its own event class, so it does not displace a queued
        // request-error event, and both can be replayed.
        NewsHandleRetryEvent event = new NewsHandleRetryEvent();
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showNewsDetails(NewsData news, FromType from) {
        // The event's tag is openScreenNewsDetails even though the method is showNewsDetails. Its
        // apply still calls showNewsDetails with the same news and from values.
        NewsOpenDetailsEvent event = new NewsOpenDetailsEvent(news, from);
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.showNewsDetails(news, from);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        // This event is a separate class from the request-error event, so a queued no-connection
        // state and a queued request error do not replace each other.
        NewsHandleNoConnectionEvent event = new NewsHandleNoConnectionEvent(message);
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showNewsList(List<NewsData> news) {
        // A replay hands back the same list object, so changes made to the list after this call
        // also show up on replay.
        NewsShowNewsEvent event = new NewsShowNewsEvent(news);
        viewCommands.beforeApply(event);

        Set<CovidNewsView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (CovidNewsView view : views) {
                view.showNewsList(news);
            }
            viewCommands.afterApply(event);
        }
    }


    @Override
    public void showMessage(String message) {
        // No event is built and viewCommands is not touched, so the message reaches only the views
        // attached right now and is lost if none are attached. An empty set simply skips the loop.
        if (views != null) {
            for (CovidNewsView view : views) {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        // The progress value goes unchecked to each attached view. When views is null or empty,
        // nothing happens and nothing is kept for later.
        if (views != null) {
            for (CovidNewsView view : views) {
                view.setProgress(progress);
            }
        }
    }

    /**
     * Tagged handleNoConnectionEvent, and apply passes the stored message back to
     * handleNoConnection.
     */
    public class NewsHandleNoConnectionEvent extends ViewCommand<CovidNewsView> {

        public final String message;

        NewsHandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class NewsHandleRetryEvent extends ViewCommand<CovidNewsView> {

        NewsHandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.handleRetry();
        }
    }

    public class NewsHandleRequestErrorEvent extends ViewCommand<CovidNewsView> {

        public final String message;

        NewsHandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class NewsOpenCalcEvent extends ViewCommand<CovidNewsView> {

        public final Integer value;

        NewsOpenCalcEvent(Integer value) {
            // In this class only the "openCalc" and "openScreen..." events pass OneExecutionStateStrategy; loader,
            // error, retry and "showNews" events pass AddToEndSingleStrategy.
            super("openCalc", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.openCalc(value);
        }
    }

    /**
     * A newer showNewsList call replaces a queued event of this class, so only the latest list is
     * replayed.
     */
    public class NewsShowNewsEvent extends ViewCommand<CovidNewsView> {

        public final List<NewsData> news;

        NewsShowNewsEvent(List<NewsData> news) {
            super("showNews", AddToEndSingleStrategy.class);
            this.news = news;
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.showNewsList(news);
        }
    }

    public class NewsOpenIcdEvent extends ViewCommand<CovidNewsView> {

        public final Integer value;

        NewsOpenIcdEvent(Integer value) {
            super("openScreenIcd", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.openScreenIcd(value);
        }
    }

    public class NewsHideLoaderEvent extends ViewCommand<CovidNewsView> {

        NewsHideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.hideLoader();
        }
    }

    /**
     * Despite the field name value, this holds the id list, and apply passes it to
     * openScreenNewsList.
     */
    public class NewsOpenListEvent extends ViewCommand<CovidNewsView> {

        public final List<Integer> value;

        NewsOpenListEvent(List<Integer> value) {
            super("openScreenNewsList", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.openScreenNewsList(value);
        }
    }

    public class NewsShowLoaderEvent extends ViewCommand<CovidNewsView> {

        NewsShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.showLoader();
        }
    }

    /**
     * It carries both the news item and its FromType, so a replay opens the details with the same
     * from value.
     */
    public class NewsOpenDetailsEvent extends ViewCommand<CovidNewsView> {

        public final NewsData news;
        public final FromType from;

        NewsOpenDetailsEvent(NewsData news, FromType from) {
            super("openScreenNewsDetails", OneExecutionStateStrategy.class);
            this.news = news;
            this.from = from;
        }

        @Override
        public void apply(CovidNewsView mvpView) {
            mvpView.showNewsDetails(news, from);
        }
    }
}
