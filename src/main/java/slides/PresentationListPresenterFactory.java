/*
 * View state provider that returns a new SlidesViewState on each getViewState call.
 */
package slides;


import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PresentationListPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new app.slides.SlidesViewState();
    }

}
