package survey.view;

import android.os.Parcelable;
import android.util.SparseArray;
import geo.Location;
import ru.torlenia.models.City;
import ru.torlenia.models.Region;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;

// View state of SurveyQuestionView: every call is recorded as a command and passed on to all attached views.
public class QuestionViewDispatcher extends s1.a_2<SurveyQuestionView> implements SurveyQuestionView {

    /**
     * Every method here runs in one order. The command goes to a.b whether or not any view is in
     * b. Then every view in b is called, and a.a gets the same command last. a.a is skipped when b
     * is null or empty. It is also skipped when a view throws, since the exception leaves the
     * method first.
     */
    @Override
    public void showSurveyFinishActivity(String message) {
        ShowSurveyFinishActivityEvent command = new ShowSurveyFinishActivityEvent(message);
        // Must stay before the null and empty check, or calls made while no view is in b would
        // never reach a.
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showSurveyFinishActivity(message);
            }
            // Reached only after all views in b returned normally.
            a.a(command);
        }
    }

    /**
     * Replay form of showSurveyFinishActivity. It keeps the message and issues the same call on
     * the view it is given.
     */
    public class ShowSurveyFinishActivityEvent extends s1.b_2<SurveyQuestionView> {

        public final String message;

        ShowSurveyFinishActivityEvent(String message) {
            // These commands pass t1.c_2.class: finish, close, the select screens, dialogs, error
            // messages, restore and comment clearing. The text, image, toolbar, comment-view,
            // button, indicator and loader calls pass t1.a_2.class.
            super("showSurveyFinishActivity", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showSurveyFinishActivity(message);
        }
    }

    @Override
    public void closeScreenWithResult(int requestCode, Status status) {
        // The requestCode argument is stored in the command's resultCode field.
        CloseScreenWithResultEvent command = new CloseScreenWithResultEvent(requestCode, status);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.closeScreenWithResult(requestCode, status);
            }
            a.a(command);
        }
    }

    public class CloseScreenWithResultEvent extends s1.b_2<SurveyQuestionView> {

        /**
         * Holds the caller's requestCode. It is replayed as the first argument of
         * closeScreenWithResult.
         */
        public final int resultCode;
        public final Status status;

        CloseScreenWithResultEvent(int resultCode, Status status) {
            super("closeScreenWithResult", t1.c_2.class);
            this.resultCode = resultCode;
            this.status = status;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.closeScreenWithResult(resultCode, status);
        }
    }

    @Override
    public void showValidationAnswersErrorMessage(String message) {
        ShowValidationAnswersErrorMessageEvent command = new ShowValidationAnswersErrorMessageEvent(message);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showValidationAnswersErrorMessage(message);
            }
            a.a(command);
        }
    }

    public class ShowValidationAnswersErrorMessageEvent extends s1.b_2<SurveyQuestionView> {

        public final String message;

        ShowValidationAnswersErrorMessageEvent(String message) {
            super("showValidationAnswersErrorMessage", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showValidationAnswersErrorMessage(message);
        }
    }

    @Override
    public void showNextQuestionScreen(SurveyQuestion question, Survey survey) {
        // question and survey are forwarded as given, null included. This class does no checking.
        ShowNextQuestionScreenEvent command = new ShowNextQuestionScreenEvent(question, survey);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showNextQuestionScreen(question, survey);
            }
            a.a(command);
        }
    }

    public class ShowNextQuestionScreenEvent extends s1.b_2<SurveyQuestionView> {

        public final SurveyQuestion question;
        public final Survey survey;

        ShowNextQuestionScreenEvent(SurveyQuestion question, Survey survey) {
            super("showNextQuestionScreen", t1.c_2.class);
            this.question = question;
            this.survey = survey;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showNextQuestionScreen(question, survey);
        }
    }


    @Override
    public void setCommentInputVisibility(boolean visible) {
        SetCommentInputVisibilityEvent command = new SetCommentInputVisibilityEvent(visible);
        // The flag is fixed at call time, and a replay applies this recorded value.
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.setCommentInputVisibility(visible);
            }
            a.a(command);
        }
    }

    public class SetCommentInputVisibilityEvent extends s1.b_2<SurveyQuestionView> {

        public final boolean visible;

        SetCommentInputVisibilityEvent(boolean visible) {
            super("setCommentInputVisibility", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.setCommentInputVisibility(visible);
        }
    }

    @Override
    public void showImageAnswerFragment(Integer imageAnswerId) {
        // imageAnswerId stays an Integer all the way through, so null is passed on as is and never
        // unboxed here.
        ShowImageAnswerFragmentEvent command = new ShowImageAnswerFragmentEvent(imageAnswerId);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showImageAnswerFragment(imageAnswerId);
            }
            a.a(command);
        }
    }

    public class ShowImageAnswerFragmentEvent extends s1.b_2<SurveyQuestionView> {

        /**
         * Holds the imageAnswerId argument, replayed as the only argument of
         * showImageAnswerFragment.
         */
        public final Integer answerIndex;

        ShowImageAnswerFragmentEvent(Integer answerIndex) {
            super("showImageAnswerFragment", t1.c_2.class);
            this.answerIndex = answerIndex;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showImageAnswerFragment(answerIndex);
        }
    }

    @Override
    public void restoreAnswersViewState(SparseArray<Parcelable> viewState) {
        // The SparseArray is held by reference, not copied. Entries changed after this call are
        // what a replay delivers.
        RestoreAnswersViewStateEvent command = new RestoreAnswersViewStateEvent(viewState);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.restoreAnswersViewState(viewState);
            }
            a.a(command);
        }
    }

    public class RestoreAnswersViewStateEvent extends s1.b_2<SurveyQuestionView> {

        /**
         * The same SparseArray instance that restoreAnswersViewState received.
         */
        public final SparseArray<Parcelable> viewState;

        RestoreAnswersViewStateEvent(SparseArray<Parcelable> viewState) {
            super("restoreAnswersViewState", t1.c_2.class);
            this.viewState = viewState;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.restoreAnswersViewState(viewState);
        }
    }

    @Override
    public void showConfirmExitDialog() {
        // Carries no arguments, so every replay of it is identical.
        ShowConfirmExitDialogEvent command = new ShowConfirmExitDialogEvent();
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showConfirmExitDialog();
            }
            a.a(command);
        }
    }

    public class ShowConfirmExitDialogEvent extends s1.b_2<SurveyQuestionView> {

        ShowConfirmExitDialogEvent() {
            super("showConfirmExitDialog", t1.c_2.class);
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showConfirmExitDialog();
        }
    }

    @Override
    public void showRegionSelectScreen(Region region) {
        // region is forwarded as given, null included. No check is made here.
        ShowRegionSelectScreenEvent command = new ShowRegionSelectScreenEvent(region);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showRegionSelectScreen(region);
            }
            a.a(command);
        }
    }

    public class ShowRegionSelectScreenEvent extends s1.b_2<SurveyQuestionView> {

        public final Region region;

        ShowRegionSelectScreenEvent(Region region) {
            super("showRegionSelectScreen", t1.c_2.class);
            this.region = region;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showRegionSelectScreen(region);
        }
    }

    @Override
    public void showSelectedLocation(Location location) {
        // location is held by reference, so a replay hands over the same object.
        ShowSelectedLocationEvent command = new ShowSelectedLocationEvent(location);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showSelectedLocation(location);
            }
            a.a(command);
        }
    }

    public class ShowSelectedLocationEvent extends s1.b_2<SurveyQuestionView> {

        public final Location location;

        ShowSelectedLocationEvent(Location location) {
            super("showSelectedLocation", t1.a_2.class);
            this.location = location;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showSelectedLocation(location);
        }
    }

    @Override
    public void showCitySelectScreen(City city) {
        // city is forwarded as given, null included. No check is made here.
        ShowCitySelectScreenEvent command = new ShowCitySelectScreenEvent(city);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showCitySelectScreen(city);
            }
            a.a(command);
        }
    }

    public class ShowCitySelectScreenEvent extends s1.b_2<SurveyQuestionView> {

        public final City city;

        ShowCitySelectScreenEvent(City city) {
            super("showCitySelectScreen", t1.c_2.class);
            this.city = city;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showCitySelectScreen(city);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        SetToolbarTitleEvent command = new SetToolbarTitleEvent(title);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.setToolbarTitle(title);
            }
            a.a(command);
        }
    }

    public class SetToolbarTitleEvent extends s1.b_2<SurveyQuestionView> {

        public final String title;

        SetToolbarTitleEvent(String title) {
            super("setToolbarTitle", t1.a_2.class);
            this.title = title;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.setToolbarTitle(title);
        }
    }

    @Override
    public void showQuestionImage(String image, String dir) {
        // image is stored as imageUrl and dir as caption. A replay passes them back in that same
        // order.
        ShowQuestionImageEvent command = new ShowQuestionImageEvent(image, dir);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showQuestionImage(image, dir);
            }
            a.a(command);
        }
    }

    public class ShowQuestionImageEvent extends s1.b_2<SurveyQuestionView> {

        /**
         * Holds the image argument.
         */
        public final String imageUrl;
        /**
         * Holds the dir argument.
         */
        public final String caption;

        ShowQuestionImageEvent(String imageUrl, String caption) {
            super("showQuestionImage", t1.a_2.class);
            this.imageUrl = imageUrl;
            this.caption = caption;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showQuestionImage(imageUrl, caption);
        }
    }

    @Override
    public void showQuestionText(String text) {
        ShowQuestionTextEvent command = new ShowQuestionTextEvent(text);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showQuestionText(text);
            }
            a.a(command);
        }
    }

    public class ShowQuestionTextEvent extends s1.b_2<SurveyQuestionView> {

        public final String text;

        ShowQuestionTextEvent(String text) {
            super("showQuestionText", t1.a_2.class);
            this.text = text;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showQuestionText(text);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageEvent command = new ShowErrorMessageEvent(message);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showErrorMessage(message);
            }
            a.a(command);
        }
    }

    public class ShowErrorMessageEvent extends s1.b_2<SurveyQuestionView> {

        public final String message;

        ShowErrorMessageEvent(String message) {
            super("showErrorMessage", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showErrorMessage(message);
        }
    }

    @Override
    public void clearAdditionalCommentText() {
        ClearAdditionalCommentTextEvent command = new ClearAdditionalCommentTextEvent();
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.clearAdditionalCommentText();
            }
            a.a(command);
        }
    }

    public class ClearAdditionalCommentTextEvent extends s1.b_2<SurveyQuestionView> {

        ClearAdditionalCommentTextEvent() {
            super("clearAdditionalCommentText", t1.c_2.class);
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.clearAdditionalCommentText();
        }
    }

    @Override
    public void hideAdditionalCommentView() {
        HideAdditionalCommentViewEvent command = new HideAdditionalCommentViewEvent();
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.hideAdditionalCommentView();
            }
            a.a(command);
        }
    }

    public class HideAdditionalCommentViewEvent extends s1.b_2<SurveyQuestionView> {

        HideAdditionalCommentViewEvent() {
            super("hideAdditionalCommentView", t1.a_2.class);
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.hideAdditionalCommentView();
        }
    }

    @Override
    public void showAdditionalCommentView(SurveyQuestion.AdditionalComment additionalComment) {
        // additionalComment is held by reference, so a replay hands over the same object.
        ShowAdditionalCommentViewEvent command = new ShowAdditionalCommentViewEvent(additionalComment);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showAdditionalCommentView(additionalComment);
            }
            a.a(command);
        }
    }

    public class ShowAdditionalCommentViewEvent extends s1.b_2<SurveyQuestionView> {

        public final SurveyQuestion.AdditionalComment comment;

        ShowAdditionalCommentViewEvent(SurveyQuestion.AdditionalComment comment) {
            super("showAdditionalCommentView", t1.a_2.class);
            this.comment = comment;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showAdditionalCommentView(comment);
        }
    }

    @Override
    public void setEnableSubmitButton(boolean isEnabled) {
        SetEnableSubmitButtonEvent command = new SetEnableSubmitButtonEvent(isEnabled);
        // The flag is fixed at call time, and a replay applies this recorded value.
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.setEnableSubmitButton(isEnabled);
            }
            a.a(command);
        }
    }

    public class SetEnableSubmitButtonEvent extends s1.b_2<SurveyQuestionView> {

        public final boolean enabled;

        SetEnableSubmitButtonEvent(boolean enabled) {
            super("setEnableSubmitButton", t1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.setEnableSubmitButton(enabled);
        }
    }

    @Override
    public void showEmptyAnswerError() {
        ShowEmptyAnswerErrorEvent command = new ShowEmptyAnswerErrorEvent();
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showEmptyAnswerError();
            }
            a.a(command);
        }
    }

    public class ShowEmptyAnswerErrorEvent extends s1.b_2<SurveyQuestionView> {

        ShowEmptyAnswerErrorEvent() {
            super("showEmptyAnswerError", t1.c_2.class);
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showEmptyAnswerError();
        }
    }

    @Override
    public void hideSurveyIndicatorPage() {
        HideSurveyIndicatorPageEvent command = new HideSurveyIndicatorPageEvent();
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.hideSurveyIndicatorPage();
            }
            a.a(command);
        }
    }

    public class HideSurveyIndicatorPageEvent extends s1.b_2<SurveyQuestionView> {

        HideSurveyIndicatorPageEvent() {
            super("hideSurveyIndicatorPage", t1.a_2.class);
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.hideSurveyIndicatorPage();
        }
    }

    @Override
    public void showSurveyIndicatorPage(int currentPage, int count) {
        // Both ints pass through unchanged. Nothing here checks that currentPage is below count or
        // that either value is non-negative.
        ShowSurveyIndicatorPageEvent command = new ShowSurveyIndicatorPageEvent(currentPage, count);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showSurveyIndicatorPage(currentPage, count);
            }
            a.a(command);
        }
    }

    public class ShowSurveyIndicatorPageEvent extends s1.b_2<SurveyQuestionView> {

        /**
         * Holds currentPage, and pageCount holds count.
         */
        public final int pageIndex;
        public final int pageCount;

        ShowSurveyIndicatorPageEvent(int pageIndex, int pageCount) {
            super("showSurveyIndicatorPage", t1.a_2.class);
            this.pageIndex = pageIndex;
            this.pageCount = pageCount;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showSurveyIndicatorPage(pageIndex, pageCount);
        }
    }

    @Override
    public void showNotImageAnswersView(SurveyQuestion question) {
        // question is held by reference, so a replay hands over the same object.
        ShowNotImageAnswersViewEvent command = new ShowNotImageAnswersViewEvent(question);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showNotImageAnswersView(question);
            }
            a.a(command);
        }
    }

    public class ShowNotImageAnswersViewEvent extends s1.b_2<SurveyQuestionView> {

        public final SurveyQuestion question;

        ShowNotImageAnswersViewEvent(SurveyQuestion question) {
            super("showNotImageAnswersView", t1.a_2.class);
            this.question = question;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showNotImageAnswersView(question);
        }
    }


    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.handleNoConnection(message);
            }
            a.a(command);
        }
    }

    public class HandleNoConnectionEvent extends s1.b_2<SurveyQuestionView> {

        public final String message;

        HandleNoConnectionEvent(String message) {
            // This tag string ends in "Event", unlike the method name. The same holds for the
            // request-error command below.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.handleNoConnection(message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.handleRequestError(message);
            }
            a.a(command);
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<SurveyQuestionView> {

        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.handleRequestError(message);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent command = new ShowLoaderEvent();
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.showLoader();
            }
            a.a(command);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<SurveyQuestionView> {

        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.showLoader();
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent command = new HideLoaderEvent();
        a.b(command);
        if ((b != null) && !b.isEmpty()) {
            for (SurveyQuestionView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    public class HideLoaderEvent extends s1.b_2<SurveyQuestionView> {

        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(SurveyQuestionView view) {
            view.hideLoader();
        }
    }
}
