/*
 * Moxy view-state provider for PartnershipProgramPatientsPresenter: getViewState builds a
 * PartnershipProgramPatientListViewState, and the presenter sends its view commands through that
 * object.
 */
package partnership;

import app.views.PartnershipProgramPatientListViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PartnershipProgramPatientsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new PartnershipProgramPatientListViewState.
        return new PartnershipProgramPatientListViewState();
    }
}
