/*
 * Loads one presentation, shows its slides one at a time and reports analytics for each slide.
 * onFirstViewAttach requests the presentation, and the event bus delivers it to
 * onGetPresentationSuccess, which shows slide 0; nextSlide and previousSlide then move through the
 * list. Each slide shown sends an open event and starts a timer. Leaving a slide or pausing adds
 * the elapsed time to accumulatedReadTime and sends it as a read-time event.
 */
package slides;

import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import app.slides.SlidesView;

import app.ui.base.ErrorHandlingPresenter;

import ru.torlenia.models.slides.Presentation;
import ru.torlenia.models.slides.Slide;
import ru.torlenia.models.statsevent.PresentationSlideOpenEvent;
import ru.torlenia.models.statsevent.PresentationSlideReadTimeEvent;
import ru.torlenia.network.apiclient.EventsApiClient;
import ru.torlenia.network.apiclient.SlidesApiClient;
import ru.torlenia.network.events.GetPresentationResponseEvent;

public class SlidesPresenter extends ErrorHandlingPresenter<SlidesView> {

    private final String presentationId;
    private final SlidesApiClient slidesApiClient;
    private final EventsApiClient eventsApiClient;

    private Presentation presentation;
    /**
     * Empty until the presentation arrives, so the lifecycle and navigation methods do nothing
     * before then.
     */
    private List<Slide> slides = Collections.emptyList();
    private int currentSlideIndex;

    /**
     * Uptime in milliseconds when the current viewing period started; 0 means no period is
     * running.
     */
    private long viewStartTime;
    private long accumulatedReadTime;

    public SlidesPresenter(String presentationId, SlidesApiClient slidesApiClient, EventsApiClient eventsApiClient) {
        this.presentationId = presentationId;
        this.slidesApiClient = slidesApiClient;
        this.eventsApiClient = eventsApiClient;
    }

    protected void onResume() {
        if (!slides.isEmpty()) {
            startReadTimer();
        }
    }

    public void onPause() {
        if (!slides.isEmpty()) {
            reportReadTime();
        }
    }

    @Override
    public void attachView(SlidesView view) {
        super.attachView(view);
        if (!slides.isEmpty()) {
            stopReadTimer();
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals("REQUEST_GET_PRESENTATION");
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPresentation();
    }

    public void nextSlide() {
        // Read time is reported before the index changes, so it counts toward the slide being
        // left. At the last slide, or when there are no slides, the call does nothing.
        if (currentSlideIndex < slides.size() - 1) {
            reportReadTime();
            showSlide(++currentSlideIndex);
        }
    }

    public void previousSlide() {
        if (currentSlideIndex > 0) {
            reportReadTime();
            showSlide(--currentSlideIndex);
        }
    }

    public void reloadPresentation() {
        getViewState().handleRetry();
        loadPresentation();
    }

    private void loadPresentation() {
        getViewState().showLoader();
        slidesApiClient.getPresentation(presentationId);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onGetPresentationSuccess(GetPresentationResponseEvent event) {
        // Every load starts again at slide 0. An empty slide list leaves only the title shown and
        // starts no timer.
        presentation = event.getResponse().getData().getPresentation();
        slides = presentation.getSlides();
        currentSlideIndex = 0;

        getViewState().hideLoader();
        getViewState().setTitle(presentation.getTitle());

        if (!slides.isEmpty()) {
            showSlide(currentSlideIndex);
        }
    }

    private void showSlide(int index) {
        Slide slide = slides.get(index);
        getViewState().setSlide(slide);
        getViewState().setSlideNumber(index + 1, slides.size());
        eventsApiClient.sendAnalyticsEvent(new PresentationSlideOpenEvent(slide.getId()));
        startReadTimer();
    }

    private void reportReadTime() {
        stopReadTimer();
        if (accumulatedReadTime > 0) {
            Slide slide = slides.get(currentSlideIndex);
            // Example: a start at 10,000 ms and a stop at 13,500 ms add up to 3,500 ms, which is
            // sent as 3 seconds because toSeconds truncates.
            int readTimeSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(accumulatedReadTime);
            eventsApiClient.sendAnalyticsEvent(new PresentationSlideReadTimeEvent(slide.getId(), readTimeSeconds));
            accumulatedReadTime = 0;
        }
    }

    private void startReadTimer() {
        viewStartTime = SystemClock.uptimeMillis();
    }

    private void stopReadTimer() {
        // Adding the elapsed time and then zeroing viewStartTime means a second stop with no new
        // start adds nothing.
        if (viewStartTime > 0) {
            accumulatedReadTime += SystemClock.uptimeMillis() - viewStartTime;
            viewStartTime = 0;
        }
    }

}
