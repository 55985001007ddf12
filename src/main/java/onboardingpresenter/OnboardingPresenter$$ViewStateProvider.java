package onboardingpresenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import partnership.PartnershipViewDispatcher;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class OnboardingPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PartnershipViewDispatcher();
    }
}
