/*
 * Supplies the Moxy view state for the program info screen, a new PersonalDataDispatcher on each
 * call.
 */
package partnership;

import app.views.PersonalDataDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProgramInfoScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PersonalDataDispatcher();
    }
}
