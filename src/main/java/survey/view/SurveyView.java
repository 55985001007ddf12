/*
 * Declares the survey list screen calls added on top of the inherited ErrorLoaderView ones, and
 * SurveyListViewDispatcher records and forwards each of them.
 */
package survey.view;

import app.views.ErrorLoaderView;
import java.util.List;
import ru.torlenia.models.survey.Survey;
import app.core.AnalyticsHelper;

public interface SurveyView extends ErrorLoaderView {

    void showSurveyInfoScreen(Survey survey, AnalyticsHelper.FromType infoSource);

    void showNoSurveyView();

    void showItems(List<Survey> surveys, boolean hasMore);

    void showItemLoader();

    void showItemErrorState();

    void hideAllAdapterErrors();

    void setRefreshing(boolean refreshing);
}
