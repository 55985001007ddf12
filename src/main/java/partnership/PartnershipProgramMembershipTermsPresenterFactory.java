/*
 * Supplies a new PartnershipPatientDispatcher as the Moxy view state wherever this provider is
 * used.
 */
package partnership;

import app.views.PartnershipPatientDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PartnershipProgramMembershipTermsPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PartnershipPatientDispatcher();
    }
}
