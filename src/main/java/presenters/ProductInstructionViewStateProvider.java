/*
 * Supplies the product instruction view state by returning a new InstructionsViewDispatcher on
 * each call.
 */
package presenters;

import app.views.InstructionsViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProductInstructionViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InstructionsViewDispatcher();
    }
}
