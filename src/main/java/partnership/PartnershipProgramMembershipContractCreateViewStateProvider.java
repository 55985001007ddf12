/*
 * Supplies the membership-contract create screen's view state to Moxy.
 * AnalysisSubsectionsPresenter-style subclasses reuse it, and here
 * PartnershipProgramMembershipContractCreatePresenter$$ViewStateProvider inherits this dispatcher.
 */
package partnership;

import app.views.PartnershipProgramMembershipContractCreateViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PartnershipProgramMembershipContractCreateViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new PartnershipProgramMembershipContractCreateViewDispatcher.
        return new PartnershipProgramMembershipContractCreateViewDispatcher();
    }
}
