/*
 * Moxy view state for SlidesView that forwards each presenter call to attached views and records
 * it as a ViewCommand. The recorded commands let viewCommands bring views that attach later up to
 * date. Each event's strategy decides which past calls stay in the queue. Besides the three slide
 * methods, the loader, error and retry overrides cover the inherited view methods the same way.
 */
package app.slides;

import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

import ru.torlenia.models.slides.Slide;

/**
 * Every SlidesView call here has the same shape: build an event holding the arguments, pass it to
 * viewCommands.beforeApply, call each subscriber directly, then pass it to viewCommands.afterApply.
 */
public class SlidesViewState extends MessageViewState<SlidesView>
        implements SlidesView {

    /**
     * Under AddToEndStrategy every title call stays queued. Two calls, "A" then "B", record two
     * commands, so a view attaching later receives setTitle("A") and then setTitle("B"), ending on
     * "B".
     */
    @Override
    public void setTitle(String title) {
        SetTitleEvent e = new SetTitleEvent(title);
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        // With a null or empty set, no subscriber is called and viewCommands.afterApply(e) is skipped; viewCommands.beforeApply(e) has
        // already run by then.
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.setTitle(title);
            }
            viewCommands.afterApply(e);
        }
    }

    @Override
    public void setSlide(Slide slide) {
        // Each slide set is queued in order, so a late view steps through every slide shown so far
        // and ends on the most recent.
        SetSlideEvent e = new SetSlideEvent(slide);
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.setSlide(slide);
            }
            viewCommands.afterApply(e);
        }
    }

    @Override
    public void setSlideNumber(int slideNumber, int slidesCount) {
        // Both numbers travel in one event, so replay restores a matching pair, for example 3 of
        // 10, never values from different calls.
        SetSlideNumberEvent e = new SetSlideNumberEvent(slideNumber, slidesCount);
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.setSlideNumber(slideNumber, slidesCount);
            }
            viewCommands.afterApply(e);
        }
    }

    /**
     * AddToEndSingleStrategy removes an earlier command of the same event type and adds this one
     * at the end, so ten showLoader calls replay as one.
     */
    @Override
    public void showLoader() {
        ShowLoaderEvent e = new ShowLoaderEvent();
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.showLoader();
            }
            viewCommands.afterApply(e);
        }
    }

    /**
     * This is a separate event type from showLoader, so both can sit in the queue at once. Replay
     * applies them in queue order, and the one called last ends up last.
     */
    @Override
    public void hideLoader() {
        HideLoaderEvent e = new HideLoaderEvent();
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.hideLoader();
            }
            viewCommands.afterApply(e);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        // The message is captured in the event, so a late view shows the same text; only the
        // newest no-connection call stays queued.
        HandleNoConnectionEvent e = new HandleNoConnectionEvent(message);
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.handleNoConnection(message);
            }
            viewCommands.afterApply(e);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // As with no-connection, only the newest request error and its message are kept for
        // replay.
        HandleRequestErrorEvent e = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.handleRequestError(message);
            }
            viewCommands.afterApply(e);
        }
    }

    @Override
    public void handleRetry() {
        // Keeps a single retry command at the end of the queue, however often it is called.
        HandleRetryEvent e = new HandleRetryEvent();
        viewCommands.beforeApply(e);
        Set<SlidesView> subs = views;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.handleRetry();
            }
            viewCommands.afterApply(e);
        }
    }

    /**
     * Each event captures one call's arguments and replays them on a given view through apply(view),
     * so the replayed call matches the direct one.
     */
    public class SetTitleEvent extends ViewCommand<SlidesView> {

        public final String title;

        SetTitleEvent(String title) {
            // Title, slide and slide-number events pass AddToEndStrategy.class; loader, error and retry
            // events pass AddToEndSingleStrategy.class. Keep new events consistent with that split.
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.setTitle(title);
        }
    }

    public class SetSlideEvent extends ViewCommand<SlidesView> {

        /**
         * Holds the call's Slide object itself, which is passed back unchanged on replay.
         */
        public final Slide slide;

        SetSlideEvent(Slide slide) {
            super("setSlide", AddToEndStrategy.class);
            this.slide = slide;
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.setSlide(slide);
        }
    }

    public class SetSlideNumberEvent extends ViewCommand<SlidesView> {

        /**
         * Replay passes these two values to setSlideNumber as its slideNumber and slidesCount
         * arguments.
         */
        public final int slideNumber;
        public final int slideCount;

        SetSlideNumberEvent(int slideNumber, int slideCount) {
            super("setSlideNumber", AddToEndStrategy.class);
            this.slideNumber = slideNumber;
            this.slideCount = slideCount;
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.setSlideNumber(slideNumber, slideCount);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<SlidesView> {

        /**
         * Carries no arguments; its type and strategy alone decide how it is queued.
         */
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.showLoader();
        }
    }

    public class HideLoaderEvent extends ViewCommand<SlidesView> {

        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<SlidesView> {

        /**
         * The text replayed to handleNoConnection on a view that attaches later.
         */
        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<SlidesView> {

        /**
         * The text replayed to handleRequestError.
         */
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.handleRequestError(message);
        }
    }

    public class HandleRetryEvent extends ViewCommand<SlidesView> {

        HandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SlidesView slidesView) {
            slidesView.handleRetry();
        }
    }
}
