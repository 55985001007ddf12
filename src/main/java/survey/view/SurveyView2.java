/*
 * Declares what a survey screen offers on top of ErrorLoaderView: listing surveys and updating an
 * item's Status, stepping through questions, answers and comments, progress, button and loading
 * state, dialogs, links and text, location, city and region display, and restoring saved state
 * from a SparseArray of Parcelables.
 */
package survey.view;

import android.os.Parcelable;
import android.util.SparseArray;

import app.views.ErrorLoaderView;

import model.Location;

import ru.torlenia.models.City;
import ru.torlenia.models.Region;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;

public interface SurveyView2 extends ErrorLoaderView {
    void showSurveyList();

    void updateStatus(int position, Status status);

    void showQuestion(SurveyQuestion question, Survey survey);
    void showNextQuestion();
    void showAnswer(String answer);
    void clearAnswers();
    void finishSurvey();

    void setTitle(String title);
    void setSelectedId(Integer selectedId);
    void showComment(SurveyQuestion question);
    void addComment(SurveyQuestion.AdditionalComment comment);
    void setProgress(int progress, int total);
    void setButtonEnabled(boolean enabled);
    void showDialog(String title, String message);
    void showUrl(String url);
    void showText(String text);
    void setLoading(boolean isLoading);

    void showLocation(Location location);
    void showError(String error);
    void hideProgress();

    void showCity(City city);
    void showRegion(Region region);

    void restoreState(SparseArray<Parcelable> container);
}
