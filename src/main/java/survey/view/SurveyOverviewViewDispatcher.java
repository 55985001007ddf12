/*
 * Mirrors survey overview calls into the viewCommands queue inherited through ErrorLoaderViewState
 * and onto each attached view. Among the ErrorLoaderView calls it overrides only hideLoader,
 * handleNoConnection and handleRequestError; others such as showLoader and handleRetry are
 * inherited rather than declared here. Under Moxy's AddToEndSingleStrategy each error event keeps
 * only its latest message in the queue, while opening details and closing the screen are one-time
 * events that leave the queue once applied.
 */
package survey.view;

import ru.torlenia.models.survey.Survey;
import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements SurveyOverviewView by wrapping each call in an event object that stores its
 * arguments. The event's apply(...) can then apply the same call to any SurveyOverviewView.
 */
public class SurveyOverviewViewDispatcher extends ErrorLoaderViewState<SurveyOverviewView>
        implements SurveyOverviewView {

    public class HandleNoConnectionEvent extends ViewCommand<SurveyOverviewView> {

        /**
         * Kept as given; a newer handleNoConnection call replaces this event in the queue, so a
         * late view sees only the last message.
         */
        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyOverviewView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<SurveyOverviewView> {

        /**
         * The text given to handleRequestError, stored under the name message; replay passes it
         * back unchanged.
         */
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyOverviewView mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class ShowDetailsFragmentEvent extends ViewCommand<SurveyOverviewView> {

        /**
         * Kept as given and read only if a view attaches before the event has been applied.
         */
        public final Survey survey;

        ShowDetailsFragmentEvent(Survey survey) {
            // This event and CloseWithOpenErrorEvent pass OneExecutionStateStrategy; the other events in this class
            // pass AddToEndSingleStrategy.
            super("showDetailsFragment", OneExecutionStateStrategy.class);
            this.survey = survey;
        }

        @Override
        public void apply(SurveyOverviewView mvpView) {
            mvpView.showDetailsFragment(survey);
        }
    }

    public class CloseWithOpenErrorEvent extends ViewCommand<SurveyOverviewView> {

        CloseWithOpenErrorEvent() {
            // Carries no data; each call made with no view attached queues its own copy, and each
            // copy is applied once.
            super("closeScreenWithOpenError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SurveyOverviewView mvpView) {
            mvpView.closeScreenWithOpenError();
        }
    }

    public class HideLoaderEvent extends ViewCommand<SurveyOverviewView> {

        HideLoaderEvent() {
            // The strategy matches by class, so only another HideLoaderEvent from this dispatcher
            // displaces this entry in the queue.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyOverviewView mvpView) {
            mvpView.hideLoader();
        }
    }



    /**
     * Every method below keeps the same order. The event goes to viewCommands.beforeApply first, then each view in views
     * gets the call directly, then viewCommands.afterApply gets the same event. If views is null or empty, no view is
     * called and viewCommands.afterApply is skipped, but viewCommands.beforeApply has still received the event.
     */
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyOverviewView view : views) {
                view.handleNoConnection(message);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyOverviewView view : views) {
                view.handleRequestError(message);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showDetailsFragment(Survey survey) {
        // With no view attached, the event waits and the first view to attach opens the details;
        // otherwise afterApply drops it after the loop, so later attaches do not reopen them.
        ShowDetailsFragmentEvent event = new ShowDetailsFragmentEvent(survey);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyOverviewView view : views) {
                view.showDetailsFragment(survey);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void closeScreenWithOpenError() {
        // Same one-time handling as showDetailsFragment: a screen close reaches views once, either
        // now or on the next attach.
        CloseWithOpenErrorEvent event = new CloseWithOpenErrorEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyOverviewView view : views) {
                view.closeScreenWithOpenError();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        // Only the newest hideLoader stays queued, so repeated calls do not pile up.
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyOverviewView view : views) {
                view.hideLoader();
            }

            viewCommands.afterApply(event);
        }
    }
}
