/*
 * Declares the calls a presenter makes on the question screen: moving on to the next question or
 * the finish screen, region and city pickers, question text and image, the additional comment
 * input, the submit button, error messages and the page indicator.
 */
package survey.view;

import android.os.Parcelable;
import android.util.SparseArray;

import app.views.ErrorLoaderView;

import ru.torlenia.models.City;
import ru.torlenia.models.HasTitleId;
import ru.torlenia.models.Region;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;

/**
 * Screen of one survey question; QuestionViewDispatcher records and forwards each call.
 */
public interface SurveyQuestionView extends ErrorLoaderView {

    void showSurveyFinishActivity(String message);

    void closeScreenWithResult(int requestCode, Status status);

    void showValidationAnswersErrorMessage(String message);

    void showNextQuestionScreen(SurveyQuestion question, Survey survey);

    void setCommentInputVisibility(boolean visible);

    /**
     * Takes a boxed Integer, so callers may pass null.
     */
    void showImageAnswerFragment(Integer imageAnswerId);

    /**
     * Uses the SparseArray<Parcelable> type that View.saveHierarchyState fills and
     * restoreHierarchyState reads.
     */
    void restoreAnswersViewState(SparseArray<Parcelable> viewState);

    void showConfirmExitDialog();

    void showRegionSelectScreen(Region region);

    void showSelectedLocation(HasTitleId location);

    void showCitySelectScreen(City city);

    void setToolbarTitle(String title);

    void showQuestionImage(String image, String dir);

    void showQuestionText(String text);

    void showErrorMessage(String message);

    void clearAdditionalCommentText();

    void hideAdditionalCommentView();

    void showAdditionalCommentView(SurveyQuestion.AdditionalComment additionalComment);

    void setEnableSubmitButton(boolean isEnabled);

    void showEmptyAnswerError();

    void hideSurveyIndicatorPage();

    void showSurveyIndicatorPage(int currentPage, int count);

    void showNotImageAnswersView(SurveyQuestion question);
}
