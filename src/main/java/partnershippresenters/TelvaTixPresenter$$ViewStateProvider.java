package partnershippresenters;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.profile.TelvaTixDocumentsViewState;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class TelvaTixPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TelvaTixDocumentsViewState();
    }
}
