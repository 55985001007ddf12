package partnership;

import app.views.MembershipContractViewWrapper;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PartnershipProgramViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Every call returns a new MembershipContractViewWrapper; nothing is cached.
        return new MembershipContractViewWrapper();
    }
}
