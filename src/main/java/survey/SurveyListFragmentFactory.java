/*
 * Moxy view-state provider whose getViewState builds a new QuestionViewDispatcher on each call;
 * the constructor does nothing.
 */
package survey;

import survey.view.QuestionViewDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SurveyListFragmentFactory extends ViewStateProvider {

    public SurveyListFragmentFactory() {

    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QuestionViewDispatcher();
    }
}
