/*
 * Adds showDetailsFragment and closeScreenWithOpenError to what ErrorLoaderView already declares.
 */
package survey.view;

import app.views.ErrorLoaderView;

import ru.torlenia.models.survey.Survey;

public interface SurveyOverviewView extends ErrorLoaderView {

    void showDetailsFragment(Survey survey);

    void closeScreenWithOpenError();
}
