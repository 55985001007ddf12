/*
 * Supplies a new PartnershipContractViewDispatcher as the Moxy view state wherever this provider
 * is used.
 */
package partnership;

import app.views.PartnershipContractViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PartnershipProgramMembershipContractPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PartnershipContractViewDispatcher();
    }
}
