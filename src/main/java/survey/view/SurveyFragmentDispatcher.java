/*
 * Mirrors every survey screen call into the viewCommands queue inherited through
 * ErrorLoaderViewState and onto each attached view, so a view that attaches later can be rebuilt
 * from the queue. Under Moxy's AddToEndSingleStrategy only the newest command of each event class
 * stays queued, so a late view gets the last title, description, counts, states and loader calls,
 * once each. The OneExecutionStateStrategy events stay queued only until applied once, so they are
 * not repeated when a view re-attaches. Each event class here is built only by its matching
 * method, and its fields hold the arguments of that one call.
 */
package survey.view;

import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;
import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements SurveyFragmentView by turning each call into an event object that keeps the call's
 * arguments in final fields. The event's apply(...) replays exactly that call on any
 * SurveyFragmentView it is given.
 */
public class SurveyFragmentDispatcher extends ErrorLoaderViewState<SurveyFragmentView>
        implements SurveyFragmentView {

    /**
     * Events in this class pass one of two classes to super. OneExecutionStateStrategy is used for
     * showSurveyFragment, showMessage and showSurveyPassedMessage; AddToEndSingleStrategy is used for all the
     * others.
     */
    public class ShowLoaderEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * No fields, so any queued ShowLoaderEvent replays the same call; a later showLoader only
         * moves it to the end of the queue.
         */
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.showLoader();
        }
    }

    public class HideSurveyLoaderEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * The strategy matches commands by class, not by the tag string, so this event and
         * ShowLoaderEvent never replace each other; their queue order decides the replayed loader
         * state.
         */
        HideSurveyLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class HideLocalLoaderEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * A class apart from the hideLoader and showLoader events, so the local loader keeps its
         * own last state in the queue alongside the main loader's.
         */
        HideLocalLoaderEvent() {
            super("hideLocalLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.hideLocalLoader();
        }
    }

    public class ShowLocalLoaderEvent extends ViewCommand<SurveyFragmentView> {

        ShowLocalLoaderEvent() {
            super("showLocalLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.showLocalLoader();
        }
    }

    public class ShowSurveyFragmentEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * Both references are kept as given and read only by apply, which runs on a view that was
         * not attached when the call was made.
         */
        public final Survey survey;
        public final SurveyQuestion question;

        ShowSurveyFragmentEvent(Survey survey, SurveyQuestion question) {
            // Unlike the setters, each call made before a view attaches stays queued, so three
            // calls with no view attached replay three questions in order.
            super("showSurveyFragment", OneExecutionStateStrategy.class);
            this.survey = survey;
            this.question = question;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.showSurveyFragment(survey, question);
        }
    }

    public class SetQuestionCountEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * Held in one event, so a newer setQuestionCount replaces the visibility flag and the
         * count together in the queue.
         */
        public final boolean countVisible;
        public final int questionCount;

        SetQuestionCountEvent(boolean countVisible, int questionCount) {
            super("setQuestionCount", AddToEndSingleStrategy.class);
            this.countVisible = countVisible;
            this.questionCount = questionCount;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setQuestionCount(countVisible, questionCount);
        }
    }

    public class HandleNoConnectionEventSurvey extends ViewCommand<SurveyFragmentView> {

        public final String message;

        HandleNoConnectionEventSurvey(String message) {
            // Same tag string as HandleNoConnectionEvent in SurveyOverviewViewDispatcher, but this class
            // is built for SurveyFragmentView.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEventSurvey extends ViewCommand<SurveyFragmentView> {

        public final String error;

        HandleRequestErrorEventSurvey(String error) {
            // One queued copy per class: a second request error replaces the first, so a late view
            // sees only the latest error text.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.handleRequestError(error);
        }
    }

    public class HandleWebViewLoadResultEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * Kept as given; a newer result replaces this event in the queue.
         */
        public final String result;

        HandleWebViewLoadResultEvent(String result) {
            super("handleWebViewLoadResult", AddToEndSingleStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.handleWebViewLoadResult(result);
        }
    }

    public class SetActiveStateEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * Not checked, so a null status is queued and passed to views as is.
         */
        public final Status status;

        SetActiveStateEvent(Status status) {
            super("setActiveState", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setActiveState(status);
        }
    }

    public class ShowMessageEvent extends ViewCommand<SurveyFragmentView> {

        public final String message;

        ShowMessageEvent(String message) {
            // Kept once per call rather than only the newest, since each of these events stays
            // queued until it has been applied.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class SetArchiveStateEvent extends ViewCommand<SurveyFragmentView> {

        public final boolean archived;

        SetArchiveStateEvent(boolean archived) {
            super("setArchiveState", AddToEndSingleStrategy.class);
            this.archived = archived;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setArchiveState(archived);
        }
    }

    public class SetButtonStartEnabledEvent extends ViewCommand<SurveyFragmentView> {

        public final boolean enabled;

        SetButtonStartEnabledEvent(boolean enabled) {
            super("setButtonStartEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setButtonStartEnabled(enabled);
        }
    }

    public class HandleRetryEvent extends ViewCommand<SurveyFragmentView> {

        HandleRetryEvent() {
            // Carries no data yet stays queued after it is applied, so each view that attaches
            // later gets handleRetry again during replay.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.handleRetry();
        }
    }

    public class SetDescriptionEvent extends ViewCommand<SurveyFragmentView> {

        public final String description;

        SetDescriptionEvent(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setDescription(description);
        }
    }

    public class ShowSurveyPassedMessageEvent extends ViewCommand<SurveyFragmentView> {

        ShowSurveyPassedMessageEvent() {
            // One-time, like showMessage: shown to the views attached now or, failing that, to the
            // first view that attaches.
            super("showSurveyPassedMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.showSurveyPassedMessage();
        }
    }

    public class SetSurveyUserStatusEvent extends ViewCommand<SurveyFragmentView> {

        /**
         * Two raw ints with no range check, kept in the order userStatus then surveyStatus and
         * replaced together by a newer call.
         */
        public final int userStatus;
        public final int surveyStatus;

        SetSurveyUserStatusEvent(int userStatus, int surveyStatus) {
            super("setSurveyUserStatus", AddToEndSingleStrategy.class);
            this.userStatus = userStatus;
            this.surveyStatus = surveyStatus;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setSurveyUserStatus(userStatus, surveyStatus);
        }
    }

    public class SetSurveyTitleEvent extends ViewCommand<SurveyFragmentView> {

        public final String title;

        SetSurveyTitleEvent(String title) {
            super("setSurveyTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setSurveyTitle(title);
        }
    }

    public class SetAverageTimeEvent extends ViewCommand<SurveyFragmentView> {

        public final int averageTime;

        /**
         * Stored unchanged; no unit or range is enforced here.
         */
        SetAverageTimeEvent(int averageTime) {
            super("setAverageTime", AddToEndSingleStrategy.class);
            this.averageTime = averageTime;
        }

        @Override
        public void apply(SurveyFragmentView mvpView) {
            mvpView.setAverageTime(averageTime);
        }
    }



    /**
     * Every method below follows one order. First the event goes to viewCommands.beforeApply. Then, only if views is
     * non-null and non-empty, each view in views gets the call directly. viewCommands.afterApply is given the same event
     * afterwards. With no views, viewCommands.beforeApply has still seen the event while viewCommands.afterApply has not. A new method must
     * keep this order and the null-and-empty check.
     */
    @Override
    public void setAverageTime(int averageTime){
        SetAverageTimeEvent event = new SetAverageTimeEvent(averageTime);
        viewCommands.beforeApply(event);
        // An empty views skips both the view loop and viewCommands.afterApply, the same as a null views.
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setAverageTime(averageTime);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showSurveyPassedMessage() {
        // If no view is attached the event waits in the queue and the first view to attach shows
        // the message; if one is, afterApply removes it, so a re-attach does not show it again.
        ShowSurveyPassedMessageEvent event = new ShowSurveyPassedMessageEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.showSurveyPassedMessage();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setSurveyUserStatus(int userStatus, int surveyStatus) {
        // Argument order is kept: userStatus comes first both in the event and in each view call.
        SetSurveyUserStatusEvent event = new SetSurveyUserStatusEvent(userStatus, surveyStatus);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setSurveyUserStatus(userStatus, surveyStatus);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setSurveyTitle(String title) {
        // Replaces any earlier queued title, so replay shows only the most recent one.
        SetSurveyTitleEvent event = new SetSurveyTitleEvent(title);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setSurveyTitle(title);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setDescription(String description) {
        SetDescriptionEvent event = new SetDescriptionEvent(description);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setDescription(description);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showLoader() {
        // Loader state on replay depends on queue order: after showLoader then hideLoader the
        // queue holds [show, hide] and a late view ends hidden; a further showLoader removes the
        // old show and appends, giving [hide, show], so it ends shown.
        ShowLoaderEvent event = new ShowLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.showLoader();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideLoader() {
        // Queues HideSurveyLoaderEvent, whose class differs from ShowLoaderEvent's, so this call
        // never removes a queued showLoader.
        HideSurveyLoaderEvent event = new HideSurveyLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.hideLoader();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        // The message reaches every attached view unchanged and replaces any earlier queued
        // no-connection message.
        HandleNoConnectionEventSurvey event = new HandleNoConnectionEventSurvey(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.handleNoConnection(message);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRequestError(String error) {
        HandleRequestErrorEventSurvey event = new HandleRequestErrorEventSurvey(error);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.handleRequestError(error);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleRetry() {
        // Each call moves the single queued retry event to the end of the queue, so on replay it
        // runs after state set by earlier calls.
        HandleRetryEvent event = new HandleRetryEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.handleRetry();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setButtonStartEnabled(boolean enabled) {
        // Only the latest flag survives in the queue: calls with true then false replay as false.
        SetButtonStartEnabledEvent event = new SetButtonStartEnabledEvent(enabled);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setButtonStartEnabled(enabled);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setArchiveState(boolean archived) {
        // As with the other setters, a newer archived flag replaces the queued one.
        SetArchiveStateEvent event = new SetArchiveStateEvent(archived);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setArchiveState(archived);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showMessage(String message) {
        // Each message is queued separately; two messages sent with no view attached are both
        // shown, in order, when one attaches.
        ShowMessageEvent event = new ShowMessageEvent(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.showMessage(message);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setActiveState(Status status) {
        SetActiveStateEvent event = new SetActiveStateEvent(status);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setActiveState(status);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void handleWebViewLoadResult(String result) {
        // result goes unchanged to every attached view.
        HandleWebViewLoadResultEvent event = new HandleWebViewLoadResultEvent(result);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.handleWebViewLoadResult(result);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showLocalLoader() {
        // Pairs with hideLocalLoader the same way showLoader pairs with hideLoader: whichever of
        // the two is later in the queue wins on replay.
        ShowLocalLoaderEvent event = new ShowLocalLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.showLocalLoader();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideLocalLoader() {
        HideLocalLoaderEvent event = new HideLocalLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.hideLocalLoader();
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setQuestionCount(boolean countVisible, int questionCount) {
        // Both values reach the views in the same order the event stores them.
        SetQuestionCountEvent event = new SetQuestionCountEvent(countVisible, questionCount);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.setQuestionCount(countVisible, questionCount);
            }

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showSurveyFragment(Survey survey, SurveyQuestion question) {
        // One-time: a view attached now shows the question directly and the queued copy is then
        // removed; otherwise the next view to attach shows it once.
        ShowSurveyFragmentEvent event = new ShowSurveyFragmentEvent(survey, question);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (SurveyFragmentView view : views) {
                view.showSurveyFragment(survey, question);
            }

            viewCommands.afterApply(event);
        }
    }
}
