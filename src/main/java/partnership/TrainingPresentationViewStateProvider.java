package partnership;

import app.views.CountdownViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TrainingPresentationViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Every call returns a new CountdownViewProxy; nothing is cached.
        return new CountdownViewProxy();
    }
}
