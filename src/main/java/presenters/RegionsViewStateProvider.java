/*
 * Creates a new ItemListViewDispatcher each time a view state is requested.
 */
package presenters;

import app.views.ItemListViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RegionsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemListViewDispatcher<>();
    }
}
