/*
 * Moxy view-state provider that returns a new ImagePickerDispatcher on each getViewState call.
 */
package survey;

import survey.view.ImagePickerDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SurveyQuestionPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ImagePickerDispatcher();
    }
}
