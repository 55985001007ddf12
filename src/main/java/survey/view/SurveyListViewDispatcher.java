/*
 * Records each SurveyView call as a ViewCommand and forwards it to the attached views, in the same
 * way as QuestionViewDispatcher. Each method builds an inner command holding its arguments and
 * passes it to viewCommands.beforeApply. It then calls each view in views and passes the command
 * to viewCommands.afterApply. The strategy class given to each command's super constructor sets
 * how viewCommands keeps it. showMessage and setProgress differ: they call the views directly and
 * build no command.
 */
package survey.view;

import app.core.AnalyticsHelper;
import java.util.List;
import ru.torlenia.models.survey.Survey;
import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// View state of SurveyView: every call is recorded as a command and passed on to all attached views.
public class SurveyListViewDispatcher extends ErrorLoaderViewState<SurveyView> implements SurveyView {


        /**
         * Every method here runs in one order. The command goes to viewCommands.beforeApply before any view is called.
         * Then each view in views gets the call, and viewCommands.afterApply gets the same command last. viewCommands.afterApply is skipped
         * when views is null or empty. It is also skipped when a view throws, because the exception
         * leaves the method.
         */
        @Override
        public void handleNoConnection(String message) {
            // Built before any check, so the same instance reaches beforeApply, afterApply and any
            // later apply.
            HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
            // Stays ahead of the null and empty check, so a reaches the command even while no view
            // is in views.
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.handleNoConnection(message);
                }
                // Reached only after every view in views has returned normally.
                viewCommands.afterApply(command);
            }
        }

        /**
         * Non-static inner class: each instance keeps a reference to this dispatcher while
         * viewCommands holds it.
         */
        public class HandleNoConnectionEvent extends ViewCommand<SurveyView> {

            public final String message;

            HandleNoConnectionEvent(String message) {
                super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
                this.message = message;
            }

            @Override
            public void apply(SurveyView view) {
                // Replays the live call with the stored message.
                view.handleNoConnection(message);
            }
        }

        @Override
        public void handleRequestError(String message) {
            // Same order as handleNoConnection, for a request error message.
            HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.handleRequestError(message);
                }
                viewCommands.afterApply(command);
            }
        }

        public class HandleRequestErrorEvent extends ViewCommand<SurveyView> {

            public final String message;

            HandleRequestErrorEvent(String message) {
                super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
                this.message = message;
            }

            @Override
            public void apply(SurveyView view) {
                view.handleRequestError(message);
            }
        }

        @Override
        public void handleRetry() {
            // No arguments, so every HandleRetryEvent repeats the same call.
            HandleRetryEvent command = new HandleRetryEvent();
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.handleRetry();
                }
                viewCommands.afterApply(command);
            }
        }

        public class HandleRetryEvent extends ViewCommand<SurveyView> {

            HandleRetryEvent() {
                // Under AddToEndSingleStrategy a newer retry command replaces an earlier one of
                // this class, so at most one stays recorded.
                super("handleRetry", AddToEndSingleStrategy.class);
            }

            @Override
            public void apply(SurveyView view) {
                view.handleRetry();
            }
        }

        @Override
        public void showLoader() {
            // showLoader and hideLoader are separate classes, so one of each can stay recorded; a
            // later view replays them in recorded order and ends in the state of the last one.
            ShowLoaderEvent command = new ShowLoaderEvent();
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.showLoader();
                }
                viewCommands.afterApply(command);
            }
        }

        public class ShowLoaderEvent extends ViewCommand<SurveyView> {

            ShowLoaderEvent() {
                super("showLoader", AddToEndSingleStrategy.class);
            }

            @Override
            public void apply(SurveyView view) {
                view.showLoader();
            }
        }

        @Override
        public void hideLoader() {
            HideLoaderEvent command = new HideLoaderEvent();
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.hideLoader();
                }
                viewCommands.afterApply(command);
            }
        }

        public class HideLoaderEvent extends ViewCommand<SurveyView> {

            HideLoaderEvent() {
                super("hideLoader", AddToEndSingleStrategy.class);
            }

            @Override
            public void apply(SurveyView view) {
                view.hideLoader();
            }
        }

        @Override
        public void showNoSurveyView() {
            // No arguments; under the strategy given in the command, each call adds another entry
            // rather than replacing an earlier one.
            ShowNoSurveyViewEvent command = new ShowNoSurveyViewEvent();
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.showNoSurveyView();
                }
                viewCommands.afterApply(command);
            }
        }

        public class ShowNoSurveyViewEvent extends ViewCommand<SurveyView> {

            ShowNoSurveyViewEvent() {
                // From here down, the list commands pass AddToEndStrategy.class. The connection, error and
                // loader commands above pass AddToEndSingleStrategy.class.
                super("showNoSurveyView", AddToEndStrategy.class);
            }

            @Override
            public void apply(SurveyView view) {
                view.showNoSurveyView();
            }
        }

        @Override
        public void showSurveyInfoScreen(Survey survey, AnalyticsHelper.FromType infoSource) {
            // infoSource travels with the survey, so the view receives both from one command.
            ShowSurveyInfoScreenEvent command = new ShowSurveyInfoScreenEvent(survey, infoSource);
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.showSurveyInfoScreen(survey, infoSource);
                }
                viewCommands.afterApply(command);
            }
        }

        public class ShowSurveyInfoScreenEvent extends ViewCommand<SurveyView> {

            public final Survey survey;
            public final AnalyticsHelper.FromType infoSource;

            ShowSurveyInfoScreenEvent(Survey survey, AnalyticsHelper.FromType infoSource) {
                // This is the only command in this class that passes OneExecutionStateStrategy.class.
                super("showSurveyInfoScreen", OneExecutionStateStrategy.class);
                this.survey = survey;
                this.infoSource = infoSource;
            }

            @Override
            public void apply(SurveyView view) {
                view.showSurveyInfoScreen(survey, infoSource);
            }
        }

        @Override
        public void showItems(List<Survey> surveys, boolean hasMore) {
            // surveys is stored by reference, so apply passes whatever the list holds when it
            // runs.
            ShowItemsEvent command = new ShowItemsEvent(surveys, hasMore);
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.showItems(surveys, hasMore);
                }
                viewCommands.afterApply(command);
            }
        }

        public class ShowItemsEvent extends ViewCommand<SurveyView> {

            public final List<Survey> surveys;
            public final boolean hasMore;

            ShowItemsEvent(List<Survey> surveys, boolean hasMore) {
                // AddToEndStrategy keeps every call in order. Two showItems calls, say a first
                // page then a second, both stay recorded, and a later view gets both in sequence.
                super("showItems", AddToEndStrategy.class);
                this.surveys = surveys;
                this.hasMore = hasMore;
            }

            @Override
            public void apply(SurveyView view) {
                view.showItems(surveys, hasMore);
            }
        }

        @Override
        public void showItemLoader() {
            // Each call adds another command; nothing here removes earlier ones.
            ShowItemLoaderEvent command = new ShowItemLoaderEvent();
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.showItemLoader();
                }
                viewCommands.afterApply(command);
            }
        }

        public class ShowItemLoaderEvent extends ViewCommand<SurveyView> {

            ShowItemLoaderEvent() {
                super("showItemLoader", AddToEndStrategy.class);
            }

            @Override
            public void apply(SurveyView view) {
                view.showItemLoader();
            }
        }

        @Override
        public void hideAllAdapterErrors() {
            HideAllAdapterErrorsEvent command = new HideAllAdapterErrorsEvent();
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.hideAllAdapterErrors();
                }
                viewCommands.afterApply(command);
            }
        }

        public class HideAllAdapterErrorsEvent extends ViewCommand<SurveyView> {

            HideAllAdapterErrorsEvent() {
                super("hideAllAdapterErrors", AddToEndStrategy.class);
            }

            @Override
            public void apply(SurveyView view) {
                view.hideAllAdapterErrors();
            }
        }

        @Override
        public void showItemErrorState() {
            // Kept under AddToEndStrategy like the other list commands, so repeated calls each add
            // an entry.
            ShowItemErrorStateEvent command = new ShowItemErrorStateEvent();
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.showItemErrorState();
                }
                viewCommands.afterApply(command);
            }
        }

        public class ShowItemErrorStateEvent extends ViewCommand<SurveyView> {

            ShowItemErrorStateEvent() {
                super("showItemErrorState", AddToEndStrategy.class);
            }

            @Override
            public void apply(SurveyView view) {
                view.showItemErrorState();
            }
        }

        @Override
        public void setRefreshing(boolean refreshing) {
            // refreshing is a primitive boolean; calls of true then false stay recorded as two
            // commands, replayed in that order.
            SetRefreshingEvent command = new SetRefreshingEvent(refreshing);
            viewCommands.beforeApply(command);
            if ((views != null) && !views.isEmpty()) {
                for (SurveyView view : views) {
                    view.setRefreshing(refreshing);
                }
                viewCommands.afterApply(command);
            }
        }

        public class SetRefreshingEvent extends ViewCommand<SurveyView> {

            public final boolean refreshing;

            SetRefreshingEvent(boolean refreshing) {
                super("setRefreshing", AddToEndStrategy.class);
                this.refreshing = refreshing;
            }

            @Override
            public void apply(SurveyView view) {
                view.setRefreshing(refreshing);
            }
        }
    
        /**
         * Calls each view in views directly. No command is built and nothing is passed to
         * viewCommands, so only views attached at this moment get the message.
         */
        @Override
        public void showMessage(String message) {
            for (SurveyView view : views) {
                view.showMessage(message);
            }
        }

        /**
         * Same direct loop as showMessage: progress goes only to the views in views right now,
         * with no command recorded.
         */
        @Override
        public void setProgress(int progress) {
            for (SurveyView view : views) {
                view.setProgress(progress);
            }
        }
}
