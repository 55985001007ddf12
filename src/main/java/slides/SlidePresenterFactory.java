/*
 * View state provider that returns a new SlidesScreenRouter as the view state on each getViewState
 * call.
 */
package slides;

import app.slides.SlidesScreenRouter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SlidePresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SlidesScreenRouter();
    }

}
