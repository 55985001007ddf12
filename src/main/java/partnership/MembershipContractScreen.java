package partnership;

import app.views.ContactUsViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MembershipContractScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Every call returns a new ContactUsViewProxy; nothing is cached.
        return new ContactUsViewProxy();
    }
}
