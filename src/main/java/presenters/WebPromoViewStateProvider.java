/*
 * Supplies the web promo view state by returning a new WebPageViewDispatcher on each call.
 */
package presenters;

import app.views.WebPageViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class WebPromoViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WebPageViewDispatcher();
    }
}
