/*
 * Supplies the Moxy view state for the program request screen, a new ItemListViewDispatcher on
 * each call.
 */
package partnership;

import app.views.ItemListViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProgramRequestScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemListViewDispatcher<>();
    }
}
