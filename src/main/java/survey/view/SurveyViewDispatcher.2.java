package survey.view;

import app.core.AnalyticsHelper;
import java.util.List;
import ru.torlenia.models.survey.Survey;

// View state of SurveyView: every call is recorded as a command and passed on to all attached views.
public class SurveyViewDispatcher extends s1.a_2<SurveyView> implements SurveyView {


        /**
         * Every method here runs in one order. The command goes to a.b before any view is called.
         * Then each view in b gets the call, and a.a gets the same command last. a.a is skipped
         * when b is null or empty. It is also skipped when a view throws, because the exception
         * leaves the method.
         */
        @Override
        public void handleNoConnection(String message) {
            HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
            // Stays ahead of the null and empty check, so a reaches the command even while no view
            // is in b.
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.handleNoConnection(message);
                }
                // Reached only after every view in b has returned normally.
                a.a(command);
            }
        }

        /**
         * Replay form of handleNoConnection. It keeps the message and issues the same call on the
         * view it is given.
         */
        public class HandleNoConnectionEvent extends s1.b_2<SurveyView> {

            public final String message;

            HandleNoConnectionEvent(String message) {
                // This tag string ends in "Event", so it is not the method name. The tags of
                // showLoader, showItems and the rest are the method name.
                super("handleNoConnectionEvent", t1.a_2.class);
                this.message = message;
            }

            @Override
            public void a(SurveyView view) {
                view.handleNoConnection(message);
            }
        }

        @Override
        public void handleRequestError(String message) {
            HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.handleRequestError(message);
                }
                a.a(command);
            }
        }

        public class HandleRequestErrorEvent extends s1.b_2<SurveyView> {

            public final String message;

            HandleRequestErrorEvent(String message) {
                // Tag ends in "Event" as well, like the no-connection command above.
                super("handleRequestErrorEvent", t1.a_2.class);
                this.message = message;
            }

            @Override
            public void a(SurveyView view) {
                view.handleRequestError(message);
            }
        }

        @Override
        public void handleRetry() {
            // Carries no arguments, so every replay of it is identical.
            HandleRetryEvent command = new HandleRetryEvent();
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.handleRetry();
                }
                a.a(command);
            }
        }

        public class HandleRetryEvent extends s1.b_2<SurveyView> {

            HandleRetryEvent() {
                super("handleRetry", t1.a_2.class);
            }

            @Override
            public void a(SurveyView view) {
                view.handleRetry();
            }
        }

        @Override
        public void showLoader() {
            ShowLoaderEvent command = new ShowLoaderEvent();
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.showLoader();
                }
                a.a(command);
            }
        }

        public class ShowLoaderEvent extends s1.b_2<SurveyView> {

            ShowLoaderEvent() {
                super("showLoader", t1.a_2.class);
            }

            @Override
            public void a(SurveyView view) {
                view.showLoader();
            }
        }

        @Override
        public void hideLoader() {
            HideLoaderEvent command = new HideLoaderEvent();
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.hideLoader();
                }
                a.a(command);
            }
        }

        public class HideLoaderEvent extends s1.b_2<SurveyView> {

            HideLoaderEvent() {
                super("hideLoader", t1.a_2.class);
            }

            @Override
            public void a(SurveyView view) {
                view.hideLoader();
            }
        }

        @Override
        public void showNoSurveyView() {
            ShowNoSurveyViewEvent command = new ShowNoSurveyViewEvent();
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.showNoSurveyView();
                }
                a.a(command);
            }
        }

        public class ShowNoSurveyViewEvent extends s1.b_2<SurveyView> {

            ShowNoSurveyViewEvent() {
                // From here down, the list commands pass t1.b_2.class. The connection, error and
                // loader commands above pass t1.a_2.class.
                super("showNoSurveyView", t1.b_2.class);
            }

            @Override
            public void a(SurveyView view) {
                view.showNoSurveyView();
            }
        }

        @Override
        public void showSurveyInfoScreen(Survey survey, AnalyticsHelper.FromType infoSource) {
            // survey and infoSource go to the command and to each view unchanged, null included.
            // Nothing here checks them.
            ShowSurveyInfoScreenEvent command = new ShowSurveyInfoScreenEvent(survey, infoSource);
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.showSurveyInfoScreen(survey, infoSource);
                }
                a.a(command);
            }
        }

        public class ShowSurveyInfoScreenEvent extends s1.b_2<SurveyView> {

            public final Survey survey;
            public final AnalyticsHelper.FromType infoSource;

            ShowSurveyInfoScreenEvent(Survey survey, AnalyticsHelper.FromType infoSource) {
                // This is the only command in this class that passes t1.c_2.class.
                super("showSurveyInfoScreen", t1.c_2.class);
                this.survey = survey;
                this.infoSource = infoSource;
            }

            @Override
            public void a(SurveyView view) {
                view.showSurveyInfoScreen(survey, infoSource);
            }
        }

        @Override
        public void showItems(List<Survey> surveys, boolean hasMore) {
            // The list is held by reference, not copied. Changes the caller makes to it after this
            // call are what a replay delivers.
            ShowItemsEvent command = new ShowItemsEvent(surveys, hasMore);
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.showItems(surveys, hasMore);
                }
                a.a(command);
            }
        }

        public class ShowItemsEvent extends s1.b_2<SurveyView> {

            /**
             * The same list instance that showItems received.
             */
            public final List<Survey> surveys;
            public final boolean hasMore;

            ShowItemsEvent(List<Survey> surveys, boolean hasMore) {
                super("showItems", t1.b_2.class);
                this.surveys = surveys;
                this.hasMore = hasMore;
            }

            @Override
            public void a(SurveyView view) {
                view.showItems(surveys, hasMore);
            }
        }

        @Override
        public void showItemLoader() {
            ShowItemLoaderEvent command = new ShowItemLoaderEvent();
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.showItemLoader();
                }
                a.a(command);
            }
        }

        public class ShowItemLoaderEvent extends s1.b_2<SurveyView> {

            ShowItemLoaderEvent() {
                super("showItemLoader", t1.b_2.class);
            }

            @Override
            public void a(SurveyView view) {
                view.showItemLoader();
            }
        }

        @Override
        public void hideAllAdapterErrors() {
            HideAllAdapterErrorsEvent command = new HideAllAdapterErrorsEvent();
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.hideAllAdapterErrors();
                }
                a.a(command);
            }
        }

        public class HideAllAdapterErrorsEvent extends s1.b_2<SurveyView> {

            HideAllAdapterErrorsEvent() {
                super("hideAllAdapterErrors", t1.b_2.class);
            }

            @Override
            public void a(SurveyView view) {
                view.hideAllAdapterErrors();
            }
        }

        @Override
        public void showItemErrorState() {
            ShowItemErrorStateEvent command = new ShowItemErrorStateEvent();
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.showItemErrorState();
                }
                a.a(command);
            }
        }

        public class ShowItemErrorStateEvent extends s1.b_2<SurveyView> {

            ShowItemErrorStateEvent() {
                super("showItemErrorState", t1.b_2.class);
            }

            @Override
            public void a(SurveyView view) {
                view.showItemErrorState();
            }
        }

        @Override
        public void setRefreshing(boolean refreshing) {
            // The flag is fixed at call time, and a replay applies this recorded value.
            SetRefreshingEvent command = new SetRefreshingEvent(refreshing);
            a.b(command);
            if ((b != null) && !b.isEmpty()) {
                for (SurveyView view : b) {
                    view.setRefreshing(refreshing);
                }
                a.a(command);
            }
        }

        public class SetRefreshingEvent extends s1.b_2<SurveyView> {

            public final boolean refreshing;

            SetRefreshingEvent(boolean refreshing) {
                super("setRefreshing", t1.b_2.class);
                this.refreshing = refreshing;
            }

            @Override
            public void a(SurveyView view) {
                view.setRefreshing(refreshing);
            }
        }
    }
