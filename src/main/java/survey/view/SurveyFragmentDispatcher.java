package survey.view;

import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;

/**
 * Implements SurveyFragmentView by turning each call into an event object that keeps the call's
 * arguments in final fields. The event's a(...) replays exactly that call on any
 * SurveyFragmentView it is given.
 */
public class SurveyFragmentDispatcher extends s1.a_2<SurveyFragmentView>
        implements SurveyFragmentView {

    /**
     * Events in this class pass one of two classes to super. t1.c_2 is used for
     * showSurveyFragment, showMessage and showSurveyPassedMessage; t1.a_2 is used for all the
     * others.
     */
    public class ShowLoaderEvent extends s1.b_2<SurveyFragmentView> {

        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.showLoader();
        }
    }

    public class HideSurveyLoaderEvent extends s1.b_2<SurveyFragmentView> {

        HideSurveyLoaderEvent() {
            // The tag is "hideLoader", matching the view method rather than this class's name.
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class HideLocalLoaderEvent extends s1.b_2<SurveyFragmentView> {

        HideLocalLoaderEvent() {
            super("hideLocalLoader", t1.a_2.class);
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.hideLocalLoader();
        }
    }

    public class ShowLocalLoaderEvent extends s1.b_2<SurveyFragmentView> {

        ShowLocalLoaderEvent() {
            super("showLocalLoader", t1.a_2.class);
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.showLocalLoader();
        }
    }

    /**
     * Survey and question are stored together, so applying the event always shows that exact pair.
     * Either may be null, since nothing here checks.
     */
    public class ShowSurveyFragmentEvent extends s1.b_2<SurveyFragmentView> {

        public final Survey survey;
        public final SurveyQuestion question;

        ShowSurveyFragmentEvent(Survey survey, SurveyQuestion question) {
            // Both are object references, not copies. A later change to either object shows when
            // the event is applied.
            super("showSurveyFragment", t1.c_2.class);
            this.survey = survey;
            this.question = question;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.showSurveyFragment(survey, question);
        }
    }

    /**
     * The count is stored even when countVisible is false, so the view always receives both values
     * together.
     */
    public class SetQuestionCountEvent extends s1.b_2<SurveyFragmentView> {

        public final boolean countVisible;
        public final int questionCount;

        SetQuestionCountEvent(boolean countVisible, int questionCount) {
            super("setQuestionCount", t1.a_2.class);
            this.countVisible = countVisible;
            this.questionCount = questionCount;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setQuestionCount(countVisible, questionCount);
        }
    }

    public class HandleNoConnectionEventSurvey extends s1.b_2<SurveyFragmentView> {

        public final String message;

        HandleNoConnectionEventSurvey(String message) {
            // Same tag string as HandleNoConnectionEvent in SurveyViewDispatcher, but this class
            // is built for SurveyFragmentView.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEventSurvey extends s1.b_2<SurveyFragmentView> {

        /**
         * The field is named error, unlike message in the other string events. It still reaches
         * the view as handleRequestError's only argument.
         */
        public final String error;

        HandleRequestErrorEventSurvey(String error) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.error = error;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.handleRequestError(error);
        }
    }

    public class HandleWebViewLoadResultEvent extends s1.b_2<SurveyFragmentView> {

        public final String result;

        HandleWebViewLoadResultEvent(String result) {
            super("handleWebViewLoadResult", t1.a_2.class);
            this.result = result;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.handleWebViewLoadResult(result);
        }
    }

    public class SetActiveStateEvent extends s1.b_2<SurveyFragmentView> {

        public final Status status;

        SetActiveStateEvent(Status status) {
            super("setActiveState", t1.a_2.class);
            this.status = status;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setActiveState(status);
        }
    }

    public class ShowMessageEvent extends s1.b_2<SurveyFragmentView> {

        public final String message;

        ShowMessageEvent(String message) {
            super("showMessage", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class SetArchiveStateEvent extends s1.b_2<SurveyFragmentView> {

        public final boolean archived;

        SetArchiveStateEvent(boolean archived) {
            super("setArchiveState", t1.a_2.class);
            this.archived = archived;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setArchiveState(archived);
        }
    }

    public class SetButtonStartEnabledEvent extends s1.b_2<SurveyFragmentView> {

        public final boolean enabled;

        SetButtonStartEnabledEvent(boolean enabled) {
            super("setButtonStartEnabled", t1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setButtonStartEnabled(enabled);
        }
    }

    public class HandleRetryEvent extends s1.b_2<SurveyFragmentView> {

        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.handleRetry();
        }
    }

    public class SetDescriptionEvent extends s1.b_2<SurveyFragmentView> {

        public final String description;

        SetDescriptionEvent(String description) {
            super("setDescription", t1.a_2.class);
            this.description = description;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setDescription(description);
        }
    }

    public class ShowSurveyPassedMessageEvent extends s1.b_2<SurveyFragmentView> {

        ShowSurveyPassedMessageEvent() {
            super("showSurveyPassedMessage", t1.c_2.class);
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.showSurveyPassedMessage();
        }
    }

    /**
     * Both statuses travel in one event, so the view never gets one without the other. Neither int
     * is range-checked here.
     */
    public class SetSurveyUserStatusEvent extends s1.b_2<SurveyFragmentView> {

        public final int userStatus;
        public final int surveyStatus;

        SetSurveyUserStatusEvent(int userStatus, int surveyStatus) {
            super("setSurveyUserStatus", t1.a_2.class);
            this.userStatus = userStatus;
            this.surveyStatus = surveyStatus;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setSurveyUserStatus(userStatus, surveyStatus);
        }
    }

    public class SetSurveyTitleEvent extends s1.b_2<SurveyFragmentView> {

        public final String title;

        SetSurveyTitleEvent(String title) {
            super("setSurveyTitle", t1.a_2.class);
            this.title = title;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setSurveyTitle(title);
        }
    }

    public class SetAverageTimeEvent extends s1.b_2<SurveyFragmentView> {

        public final int averageTime;

        SetAverageTimeEvent(int averageTime) {
            super("setAverageTime", t1.a_2.class);
            this.averageTime = averageTime;
        }

        @Override
        public void a(SurveyFragmentView mvpView) {
            mvpView.setAverageTime(averageTime);
        }
    }



    /**
     * Every method below follows one order. First the event goes to a.b. Then, only if b is
     * non-null and non-empty, each view in b gets the call directly. a.a is given the same event
     * afterwards. With no views, a.b has still seen the event while a.a has not. A new method must
     * keep this order and the null-and-empty check.
     */
    @Override
    public void setAverageTime(int averageTime){
        SetAverageTimeEvent event = new SetAverageTimeEvent(averageTime);
        a.b(event);
        // An empty b skips both the view loop and a.a, the same as a null b.
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setAverageTime(averageTime);
            }

            a.a(event);
        }
    }

    @Override
    public void showSurveyPassedMessage() {
        ShowSurveyPassedMessageEvent event = new ShowSurveyPassedMessageEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.showSurveyPassedMessage();
            }

            a.a(event);
        }
    }

    @Override
    public void setSurveyUserStatus(int userStatus, int surveyStatus) {
        // The two ints go to each view in the same order they arrive, userStatus first.
        SetSurveyUserStatusEvent event = new SetSurveyUserStatusEvent(userStatus, surveyStatus);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setSurveyUserStatus(userStatus, surveyStatus);
            }

            a.a(event);
        }
    }

    @Override
    public void setSurveyTitle(String title) {
        SetSurveyTitleEvent event = new SetSurveyTitleEvent(title);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setSurveyTitle(title);
            }

            a.a(event);
        }
    }

    @Override
    public void setDescription(String description) {
        SetDescriptionEvent event = new SetDescriptionEvent(description);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setDescription(description);
            }

            a.a(event);
        }
    }

    @Override
    public void showLoader() {
        // ShowLoaderEvent and HideSurveyLoaderEvent carry no fields, so every instance applies the
        // same call.
        ShowLoaderEvent event = new ShowLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.showLoader();
            }

            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        HideSurveyLoaderEvent event = new HideSurveyLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.hideLoader();
            }

            a.a(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEventSurvey event = new HandleNoConnectionEventSurvey(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.handleNoConnection(message);
            }

            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String error) {
        HandleRequestErrorEventSurvey event = new HandleRequestErrorEventSurvey(error);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.handleRequestError(error);
            }

            a.a(event);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.handleRetry();
            }

            a.a(event);
        }
    }

    @Override
    public void setButtonStartEnabled(boolean enabled) {
        SetButtonStartEnabledEvent event = new SetButtonStartEnabledEvent(enabled);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setButtonStartEnabled(enabled);
            }

            a.a(event);
        }
    }

    @Override
    public void setArchiveState(boolean archived) {
        SetArchiveStateEvent event = new SetArchiveStateEvent(archived);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setArchiveState(archived);
            }

            a.a(event);
        }
    }

    /**
     * showMessage is also declared in a supertype of SurveyFragmentView, and this one method
     * serves both.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageEvent event = new ShowMessageEvent(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.showMessage(message);
            }

            a.a(event);
        }
    }

    @Override
    public void setActiveState(Status status) {
        // status is passed through unchanged; a null status reaches every view as null.
        SetActiveStateEvent event = new SetActiveStateEvent(status);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setActiveState(status);
            }

            a.a(event);
        }
    }

    @Override
    public void handleWebViewLoadResult(String result) {
        HandleWebViewLoadResultEvent event = new HandleWebViewLoadResultEvent(result);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.handleWebViewLoadResult(result);
            }

            a.a(event);
        }
    }

    @Override
    public void showLocalLoader() {
        ShowLocalLoaderEvent event = new ShowLocalLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.showLocalLoader();
            }

            a.a(event);
        }
    }

    @Override
    public void hideLocalLoader() {
        HideLocalLoaderEvent event = new HideLocalLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.hideLocalLoader();
            }

            a.a(event);
        }
    }

    @Override
    public void setQuestionCount(boolean countVisible, int questionCount) {
        SetQuestionCountEvent event = new SetQuestionCountEvent(countVisible, questionCount);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.setQuestionCount(countVisible, questionCount);
            }

            a.a(event);
        }
    }

    @Override
    public void showSurveyFragment(Survey survey, SurveyQuestion question) {
        // The same two references are stored in the event and passed to each view, so all views
        // see identical objects.
        ShowSurveyFragmentEvent event = new ShowSurveyFragmentEvent(survey, question);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyFragmentView view : b) {
                view.showSurveyFragment(survey, question);
            }

            a.a(event);
        }
    }
}
