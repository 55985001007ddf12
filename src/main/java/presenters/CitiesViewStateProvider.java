/*
 * Supplies the city list view state by returning a new CityViewDispatcher on each call.
 */
package presenters;

import app.views.CityViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CitiesViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CityViewDispatcher();
    }
}
