package app.slides;

import s1.a_2;
import s1.b_2;

import java.util.Set;

import ru.torlenia.models.slides.Slide;

/**
 * Every SlidesView call here has the same shape: build an event holding the arguments, pass it to
 * a.b, call each subscriber directly, then pass it to a.a.
 */
public class SlidesPresenter extends a_2<SlidesView>
        implements SlidesView {

    @Override
    public void setTitle(String title) {
        SetTitleEvent e = new SetTitleEvent(title);
        a.b(e);
        Set<SlidesView> subs = b;
        // With a null or empty set, no subscriber is called and a.a(e) is skipped; a.b(e) has
        // already run by then.
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.setTitle(title);
            }
            a.a(e);
        }
    }

    @Override
    public void setSlide(Slide slide) {
        SetSlideEvent e = new SetSlideEvent(slide);
        a.b(e);
        Set<SlidesView> subs = b;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.setSlide(slide);
            }
            a.a(e);
        }
    }

    @Override
    public void setSlideNumber(int slideNumber, int slidesCount) {
        // Arguments stay in number-then-count order; the event stores the count under the name
        // slideCount.
        SetSlideNumberEvent e = new SetSlideNumberEvent(slideNumber, slidesCount);
        a.b(e);
        Set<SlidesView> subs = b;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.setSlideNumber(slideNumber, slidesCount);
            }
            a.a(e);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent e = new ShowLoaderEvent();
        a.b(e);
        Set<SlidesView> subs = b;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.showLoader();
            }
            a.a(e);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent e = new HideLoaderEvent();
        a.b(e);
        Set<SlidesView> subs = b;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.hideLoader();
            }
            a.a(e);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent e = new HandleNoConnectionEvent(message);
        a.b(e);
        Set<SlidesView> subs = b;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.handleNoConnection(message);
            }
            a.a(e);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent e = new HandleRequestErrorEvent(message);
        a.b(e);
        Set<SlidesView> subs = b;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.handleRequestError(message);
            }
            a.a(e);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent e = new HandleRetryEvent();
        a.b(e);
        Set<SlidesView> subs = b;
        if (subs != null && !subs.isEmpty()) {
            for (SlidesView sub : subs) {
                sub.handleRetry();
            }
            a.a(e);
        }
    }

    /**
     * Each event captures one call's arguments and replays them on a given view through a(view),
     * so the replayed call matches the direct one.
     */
    public class SetTitleEvent extends b_2<SlidesView> {

        public final String title;

        SetTitleEvent(String title) {
            // Title, slide and slide-number events pass t1.b_2.class; loader, error and retry
            // events pass t1.a_2.class. Keep new events consistent with that split.
            super("setTitle", t1.b_2.class);
            this.title = title;
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.setTitle(title);
        }
    }

    public class SetSlideEvent extends b_2<SlidesView> {

        public final Slide slide;

        SetSlideEvent(Slide slide) {
            super("setSlide", t1.b_2.class);
            this.slide = slide;
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.setSlide(slide);
        }
    }

    public class SetSlideNumberEvent extends b_2<SlidesView> {

        public final int slideNumber;
        public final int slideCount;

        SetSlideNumberEvent(int slideNumber, int slideCount) {
            super("setSlideNumber", t1.b_2.class);
            this.slideNumber = slideNumber;
            this.slideCount = slideCount;
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.setSlideNumber(slideNumber, slideCount);
        }
    }

    public class ShowLoaderEvent extends b_2<SlidesView> {

        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.showLoader();
        }
    }

    public class HideLoaderEvent extends b_2<SlidesView> {

        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends b_2<SlidesView> {

        public final String message;

        HandleNoConnectionEvent(String message) {
            // The name string here is "handleNoConnectionEvent", not the method name, so anything
            // matching on names must use it exactly as written.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends b_2<SlidesView> {

        public final String message;

        HandleRequestErrorEvent(String message) {
            // As above, this name string ends in "Event" unlike the method it replays.
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.handleRequestError(message);
        }
    }

    public class HandleRetryEvent extends b_2<SlidesView> {

        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(SlidesView slidesView) {
            slidesView.handleRetry();
        }
    }
}
