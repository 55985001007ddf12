/*
 * Records each SurveyQuestionView call as a ViewCommand and forwards it to the attached views.
 * Every interface method builds its own inner command class holding the call's arguments. It
 * passes that command to viewCommands.beforeApply, calls the same method on each view in views,
 * then passes it to viewCommands.afterApply. Each command's apply method repeats the call with the
 * stored arguments, which gives viewCommands a way to deliver it to a view outside the live loop.
 * The strategy class handed to each command's super constructor decides how viewCommands keeps,
 * replaces or drops the command, and both views and viewCommands come from ErrorLoaderViewState.
 */
package survey.view;

import android.os.Parcelable;
import android.util.SparseArray;
import ru.torlenia.models.HasTitleId;
import ru.torlenia.models.City;
import ru.torlenia.models.Region;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;
import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// View state of SurveyQuestionView: every call is recorded as a command and passed on to all attached views.
public class QuestionViewDispatcher extends ErrorLoaderViewState<SurveyQuestionView> implements SurveyQuestionView {

    /**
     * Every method here runs in one order. The command goes to viewCommands.beforeApply whether or not any view is in
     * b. Then every view in views is called, and viewCommands.afterApply gets the same command last. viewCommands.afterApply is skipped when views
     * is null or empty. It is also skipped when a view throws, since the exception leaves the
     * method first.
     */
    @Override
    public void showSurveyFinishActivity(String message) {
        // Built once before any check, so beforeApply, afterApply and any later apply all work on
        // this one instance and the same message.
        ShowSurveyFinishActivityEvent command = new ShowSurveyFinishActivityEvent(message);
        // Must stay before the null and empty check, or calls made while no view is in views would
        // never reach a.
        viewCommands.beforeApply(command);
        // views is tested for null before isEmpty so no call is made on a null set. When either
        // test fails the views get nothing now, and the command has only been handed to
        // beforeApply.
        if ((views != null) && !views.isEmpty()) {
            // Each view receives the call in the iteration order of views, and all of them get the
            // same message argument.
            for (SurveyQuestionView view : views) {
                view.showSurveyFinishActivity(message);
            }
            // Reached only after all views in views returned normally.
            viewCommands.afterApply(command);
        }
    }

    /**
     * A non-static inner class, so each command also holds a reference to this dispatcher for as
     * long as viewCommands keeps it.
     */
    public class ShowSurveyFinishActivityEvent extends ViewCommand<SurveyQuestionView> {

        /**
         * Final, so the message cannot change between the live call and a later apply; a null
         * message is kept and passed on as is.
         */
        public final String message;

        /**
         * Package-private, so only code in survey.view can build this command; within this class
         * only showSurveyFinishActivity builds it.
         */
        ShowSurveyFinishActivityEvent(String message) {
            // These commands pass OneExecutionStateStrategy.class: finish, close, the select screens, dialogs, error
            // messages, restore and comment clearing. The text, image, toolbar, comment-view,
            // button, indicator and loader calls pass AddToEndSingleStrategy.class.
            super("showSurveyFinishActivity", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            // Repeats the live call with the stored message, so a view reached through
            // viewCommands sees the same argument the views in views saw.
            view.showSurveyFinishActivity(message);
        }
    }

    @Override
    public void closeScreenWithResult(int requestCode, Status status) {
        // requestCode and status go into one command, so any later delivery passes the two
        // together rather than one without the other.
        CloseScreenWithResultEvent command = new CloseScreenWithResultEvent(requestCode, status);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.closeScreenWithResult(requestCode, status);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Keeps the request code in a field named resultCode and apply hands it back as the first
     * argument, so a code of 42 given here reaches the view as 42 either way.
     */
    public class CloseScreenWithResultEvent extends ViewCommand<SurveyQuestionView> {

        public final int resultCode;
        /**
         * Stored as given; nothing in this class checks status for null.
         */
        public final Status status;

        CloseScreenWithResultEvent(int resultCode, Status status) {
            // Under Moxy's OneExecutionStateStrategy the command sits in viewCommands from
            // beforeApply until afterApply removes it, so a close made while no view is attached
            // stays pending until one is, and is then delivered once.
            super("closeScreenWithResult", OneExecutionStateStrategy.class);
            this.resultCode = resultCode;
            this.status = status;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.closeScreenWithResult(resultCode, status);
        }
    }

    @Override
    public void showValidationAnswersErrorMessage(String message) {
        // The validation message is captured unchanged; the one-off strategy in the command keeps
        // it from being shown again once a view has received it.
        ShowValidationAnswersErrorMessageEvent command = new ShowValidationAnswersErrorMessageEvent(message);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showValidationAnswersErrorMessage(message);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowValidationAnswersErrorMessageEvent extends ViewCommand<SurveyQuestionView> {

        public final String message;

        ShowValidationAnswersErrorMessageEvent(String message) {
            super("showValidationAnswersErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showValidationAnswersErrorMessage(message);
        }
    }

    @Override
    public void showNextQuestionScreen(SurveyQuestion question, Survey survey) {
        // The command stores references to question and survey, not copies, so apply passes the
        // objects in whatever state they hold when it runs.
        ShowNextQuestionScreenEvent command = new ShowNextQuestionScreenEvent(question, survey);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showNextQuestionScreen(question, survey);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowNextQuestionScreenEvent extends ViewCommand<SurveyQuestionView> {

        public final SurveyQuestion question;
        public final Survey survey;

        ShowNextQuestionScreenEvent(SurveyQuestion question, Survey survey) {
            // A navigation step is one-off: after a view has received it, afterApply lets
            // viewCommands drop it, so a view attached later is not sent to the same question
            // again.
            super("showNextQuestionScreen", OneExecutionStateStrategy.class);
            this.question = question;
            this.survey = survey;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showNextQuestionScreen(question, survey);
        }
    }


    @Override
    public void setCommentInputVisibility(boolean visible) {
        // A primitive boolean, so the command always holds true or false and never null.
        SetCommentInputVisibilityEvent command = new SetCommentInputVisibilityEvent(visible);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.setCommentInputVisibility(visible);
            }
            viewCommands.afterApply(command);
        }
    }

    public class SetCommentInputVisibilityEvent extends ViewCommand<SurveyQuestionView> {

        public final boolean visible;

        SetCommentInputVisibilityEvent(boolean visible) {
            // With AddToEndSingleStrategy, Moxy replaces an earlier command of this same class, so
            // only the latest visibility is kept; calls of false then true leave just the true
            // command.
            super("setCommentInputVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.setCommentInputVisibility(visible);
        }
    }

    @Override
    public void showImageAnswerFragment(Integer imageAnswerId) {
        // imageAnswerId is a boxed Integer, so null passes through both the live call and the
        // command without unboxing in this class.
        ShowImageAnswerFragmentEvent command = new ShowImageAnswerFragmentEvent(imageAnswerId);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showImageAnswerFragment(imageAnswerId);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowImageAnswerFragmentEvent extends ViewCommand<SurveyQuestionView> {

        /**
         * Holds imageAnswerId under the name answerIndex; there is no range or null check before
         * apply passes it on.
         */
        public final Integer answerIndex;

        ShowImageAnswerFragmentEvent(Integer answerIndex) {
            super("showImageAnswerFragment", OneExecutionStateStrategy.class);
            this.answerIndex = answerIndex;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showImageAnswerFragment(answerIndex);
        }
    }

    @Override
    public void restoreAnswersViewState(SparseArray<Parcelable> viewState) {
        // The SparseArray is held by reference, so entries put into it after this call are what
        // apply hands on.
        RestoreAnswersViewStateEvent command = new RestoreAnswersViewStateEvent(viewState);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.restoreAnswersViewState(viewState);
            }
            viewCommands.afterApply(command);
        }
    }

    public class RestoreAnswersViewStateEvent extends ViewCommand<SurveyQuestionView> {

        public final SparseArray<Parcelable> viewState;

        RestoreAnswersViewStateEvent(SparseArray<Parcelable> viewState) {
            // Kept as a one-off, so the saved state is applied to a view once rather than staying
            // among the lasting commands.
            super("restoreAnswersViewState", OneExecutionStateStrategy.class);
            this.viewState = viewState;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.restoreAnswersViewState(viewState);
        }
    }

    @Override
    public void showConfirmExitDialog() {
        // No arguments: the command class has no fields, and every instance repeats the identical
        // call.
        ShowConfirmExitDialogEvent command = new ShowConfirmExitDialogEvent();
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showConfirmExitDialog();
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowConfirmExitDialogEvent extends ViewCommand<SurveyQuestionView> {

        ShowConfirmExitDialogEvent() {
            super("showConfirmExitDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showConfirmExitDialog();
        }
    }

    @Override
    public void showRegionSelectScreen(Region region) {
        // region is stored as given, without a null check, and handed on unchanged.
        ShowRegionSelectScreenEvent command = new ShowRegionSelectScreenEvent(region);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showRegionSelectScreen(region);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowRegionSelectScreenEvent extends ViewCommand<SurveyQuestionView> {

        public final Region region;

        ShowRegionSelectScreenEvent(Region region) {
            super("showRegionSelectScreen", OneExecutionStateStrategy.class);
            this.region = region;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showRegionSelectScreen(region);
        }
    }

    @Override
    public void showSelectedLocation(HasTitleId location) {
        // Takes the HasTitleId type, so any model implementing it can be shown here through one
        // command class.
        ShowSelectedLocationEvent command = new ShowSelectedLocationEvent(location);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showSelectedLocation(location);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowSelectedLocationEvent extends ViewCommand<SurveyQuestionView> {

        public final HasTitleId location;

        ShowSelectedLocationEvent(HasTitleId location) {
            // Unlike the select-screen commands, this uses AddToEndSingleStrategy, so the latest
            // selected location replaces earlier ones and stays available to a later view.
            super("showSelectedLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showSelectedLocation(location);
        }
    }

    @Override
    public void showCitySelectScreen(City city) {
        // Mirrors showRegionSelectScreen with a City argument; the two are separate command
        // classes with separate tags.
        ShowCitySelectScreenEvent command = new ShowCitySelectScreenEvent(city);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showCitySelectScreen(city);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowCitySelectScreenEvent extends ViewCommand<SurveyQuestionView> {

        public final City city;

        ShowCitySelectScreenEvent(City city) {
            super("showCitySelectScreen", OneExecutionStateStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showCitySelectScreen(city);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        // The title string is kept as lasting state, and a second call replaces the first, so
        // setting titles A then B leaves only B for a later view.
        SetToolbarTitleEvent command = new SetToolbarTitleEvent(title);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.setToolbarTitle(title);
            }
            viewCommands.afterApply(command);
        }
    }

    public class SetToolbarTitleEvent extends ViewCommand<SurveyQuestionView> {

        public final String title;

        SetToolbarTitleEvent(String title) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.setToolbarTitle(title);
        }
    }

    @Override
    public void showQuestionImage(String image, String dir) {
        // Argument order matters: image goes first and dir second, and the command keeps that
        // order.
        ShowQuestionImageEvent command = new ShowQuestionImageEvent(image, dir);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showQuestionImage(image, dir);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowQuestionImageEvent extends ViewCommand<SurveyQuestionView> {

        /**
         * image is stored as imageUrl and dir as caption; apply passes them back in that same
         * order.
         */
        public final String imageUrl;
        public final String caption;

        ShowQuestionImageEvent(String imageUrl, String caption) {
            super("showQuestionImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
            this.caption = caption;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showQuestionImage(imageUrl, caption);
        }
    }

    @Override
    public void showQuestionText(String text) {
        // Text of the current question, kept as lasting state like the toolbar title, so only the
        // latest text stays recorded.
        ShowQuestionTextEvent command = new ShowQuestionTextEvent(text);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showQuestionText(text);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowQuestionTextEvent extends ViewCommand<SurveyQuestionView> {

        public final String text;

        ShowQuestionTextEvent(String text) {
            super("showQuestionText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showQuestionText(text);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // General error text, a one-off here, whereas handleRequestError further down keeps its
        // message under AddToEndSingleStrategy.
        ShowErrorMessageEvent command = new ShowErrorMessageEvent(message);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showErrorMessage(message);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowErrorMessageEvent extends ViewCommand<SurveyQuestionView> {

        public final String message;

        ShowErrorMessageEvent(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showErrorMessage(message);
        }
    }

    @Override
    public void clearAdditionalCommentText() {
        // Clearing is a one-off action; once a view has run it, the command is not kept.
        ClearAdditionalCommentTextEvent command = new ClearAdditionalCommentTextEvent();
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.clearAdditionalCommentText();
            }
            viewCommands.afterApply(command);
        }
    }

    public class ClearAdditionalCommentTextEvent extends ViewCommand<SurveyQuestionView> {

        ClearAdditionalCommentTextEvent() {
            super("clearAdditionalCommentText", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.clearAdditionalCommentText();
        }
    }

    @Override
    public void hideAdditionalCommentView() {
        // Hide and show of the additional comment view are separate command classes.
        // AddToEndSingleStrategy replaces by class, so one of each can stay recorded and their
        // order decides the final state.
        HideAdditionalCommentViewEvent command = new HideAdditionalCommentViewEvent();
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.hideAdditionalCommentView();
            }
            viewCommands.afterApply(command);
        }
    }

    public class HideAdditionalCommentViewEvent extends ViewCommand<SurveyQuestionView> {

        HideAdditionalCommentViewEvent() {
            super("hideAdditionalCommentView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.hideAdditionalCommentView();
        }
    }

    @Override
    public void showAdditionalCommentView(SurveyQuestion.AdditionalComment additionalComment) {
        // additionalComment is a nested SurveyQuestion type and is stored by reference.
        ShowAdditionalCommentViewEvent command = new ShowAdditionalCommentViewEvent(additionalComment);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showAdditionalCommentView(additionalComment);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowAdditionalCommentViewEvent extends ViewCommand<SurveyQuestionView> {

        public final SurveyQuestion.AdditionalComment comment;

        ShowAdditionalCommentViewEvent(SurveyQuestion.AdditionalComment comment) {
            super("showAdditionalCommentView", AddToEndSingleStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showAdditionalCommentView(comment);
        }
    }

    @Override
    public void setEnableSubmitButton(boolean isEnabled) {
        // The enabled flag is kept as lasting state; after calls of true then false only the false
        // command remains.
        SetEnableSubmitButtonEvent command = new SetEnableSubmitButtonEvent(isEnabled);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.setEnableSubmitButton(isEnabled);
            }
            viewCommands.afterApply(command);
        }
    }

    public class SetEnableSubmitButtonEvent extends ViewCommand<SurveyQuestionView> {

        public final boolean enabled;

        SetEnableSubmitButtonEvent(boolean enabled) {
            super("setEnableSubmitButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.setEnableSubmitButton(enabled);
        }
    }

    @Override
    public void showEmptyAnswerError() {
        // Shown once per call, like the other one-off error messages.
        ShowEmptyAnswerErrorEvent command = new ShowEmptyAnswerErrorEvent();
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showEmptyAnswerError();
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowEmptyAnswerErrorEvent extends ViewCommand<SurveyQuestionView> {

        ShowEmptyAnswerErrorEvent() {
            super("showEmptyAnswerError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showEmptyAnswerError();
        }
    }

    @Override
    public void hideSurveyIndicatorPage() {
        // This is a separate class from the show command below, so under AddToEndSingleStrategy
        // one hide and one show command can both stay recorded. Their order decides what a later
        // view ends with.
        HideSurveyIndicatorPageEvent command = new HideSurveyIndicatorPageEvent();
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.hideSurveyIndicatorPage();
            }
            viewCommands.afterApply(command);
        }
    }

    public class HideSurveyIndicatorPageEvent extends ViewCommand<SurveyQuestionView> {

        HideSurveyIndicatorPageEvent() {
            super("hideSurveyIndicatorPage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.hideSurveyIndicatorPage();
        }
    }

    @Override
    public void showSurveyIndicatorPage(int currentPage, int count) {
        // No check that currentPage is below count or that either is positive. Both ints pass
        // through as given, so (2, 5) reaches each view as pageIndex 2 and pageCount 5.
        ShowSurveyIndicatorPageEvent command = new ShowSurveyIndicatorPageEvent(currentPage, count);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showSurveyIndicatorPage(currentPage, count);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowSurveyIndicatorPageEvent extends ViewCommand<SurveyQuestionView> {

        public final int pageIndex;
        public final int pageCount;

        ShowSurveyIndicatorPageEvent(int pageIndex, int pageCount) {
            super("showSurveyIndicatorPage", AddToEndSingleStrategy.class);
            this.pageIndex = pageIndex;
            this.pageCount = pageCount;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showSurveyIndicatorPage(pageIndex, pageCount);
        }
    }

    @Override
    public void showNotImageAnswersView(SurveyQuestion question) {
        // The whole SurveyQuestion is stored by reference and passed to the view unchanged.
        ShowNotImageAnswersViewEvent command = new ShowNotImageAnswersViewEvent(question);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showNotImageAnswersView(question);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowNotImageAnswersViewEvent extends ViewCommand<SurveyQuestionView> {

        public final SurveyQuestion question;

        ShowNotImageAnswersViewEvent(SurveyQuestion question) {
            super("showNotImageAnswersView", AddToEndSingleStrategy.class);
            this.question = question;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showNotImageAnswersView(question);
        }
    }


    @Override
    public void handleNoConnection(String message) {
        // Overrides a method of the inherited error view type; the message is kept as lasting
        // state rather than a one-off.
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(command);
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<SurveyQuestionView> {

        public final String message;

        HandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.handleNoConnection(message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // Same pattern as handleNoConnection, carrying the request error message.
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<SurveyQuestionView> {

        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.handleRequestError(message);
        }
    }

    @Override
    public void showLoader() {
        // showLoader and hideLoader are separate classes under AddToEndSingleStrategy, so both can
        // stay recorded and a later view ends in the state of whichever was recorded last.
        ShowLoaderEvent command = new ShowLoaderEvent();
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<SurveyQuestionView> {

        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.showLoader();
        }
    }

    @Override
    public void hideLoader() {
        // Mirrors showLoader with no arguments; calling hideLoader twice leaves a single hide
        // command, since the second replaces the first.
        HideLoaderEvent command = new HideLoaderEvent();
        viewCommands.beforeApply(command);
        if ((views != null) && !views.isEmpty()) {
            for (SurveyQuestionView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    public class HideLoaderEvent extends ViewCommand<SurveyQuestionView> {

        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SurveyQuestionView view) {
            view.hideLoader();
        }
    }
}
