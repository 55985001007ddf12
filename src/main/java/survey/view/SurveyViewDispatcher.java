package survey.view;

import ru.torlenia.models.survey.Survey;

/**
 * Implements SurveyOverviewView by wrapping each call in an event object that stores its
 * arguments. The event's a(...) can then apply the same call to any SurveyOverviewView.
 */
public class SurveyViewDispatcher extends s1.a_2<SurveyOverviewView>
        implements SurveyOverviewView {

    public class HandleNoConnectionEvent extends s1.b_2<SurveyOverviewView> {

        public final String message;

        HandleNoConnectionEvent(String message) {
            // The tag passed to super is "handleNoConnectionEvent", not the view method's name,
            // handleNoConnection.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyOverviewView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<SurveyOverviewView> {

        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyOverviewView mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class ShowDetailsFragmentEvent extends s1.b_2<SurveyOverviewView> {

        public final Survey survey;

        ShowDetailsFragmentEvent(Survey survey) {
            // This event and CloseWithOpenErrorEvent pass t1.c_2; the other events in this class
            // pass t1.a_2.
            super("showDetailsFragment", t1.c_2.class);
            this.survey = survey;
        }

        @Override
        public void a(SurveyOverviewView mvpView) {
            mvpView.showDetailsFragment(survey);
        }
    }

    public class CloseWithOpenErrorEvent extends s1.b_2<SurveyOverviewView> {

        CloseWithOpenErrorEvent() {
            super("closeScreenWithOpenError", t1.c_2.class);
        }

        @Override
        public void a(SurveyOverviewView mvpView) {
            mvpView.closeScreenWithOpenError();
        }
    }

    public class HideLoaderEvent extends s1.b_2<SurveyOverviewView> {

        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(SurveyOverviewView mvpView) {
            mvpView.hideLoader();
        }
    }



    /**
     * Every method below keeps the same order. The event goes to a.b first, then each view in b
     * gets the call directly, then a.a gets the same event. If b is null or empty, no view is
     * called and a.a is skipped, but a.b has still received the event.
     */
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyOverviewView view : b) {
                // message is handed on unchanged, null included; nothing here checks it.
                view.handleNoConnection(message);
            }

            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyOverviewView view : b) {
                view.handleRequestError(message);
            }

            a.a(event);
        }
    }

    @Override
    public void showDetailsFragment(Survey survey) {
        ShowDetailsFragmentEvent event = new ShowDetailsFragmentEvent(survey);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyOverviewView view : b) {
                view.showDetailsFragment(survey);
            }

            a.a(event);
        }
    }

    @Override
    public void closeScreenWithOpenError() {
        CloseWithOpenErrorEvent event = new CloseWithOpenErrorEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyOverviewView view : b) {
                view.closeScreenWithOpenError();
            }

            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (SurveyOverviewView view : b) {
                view.hideLoader();
            }

            a.a(event);
        }
    }
}
