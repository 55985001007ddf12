/*
 * Supplies a fresh DrugSearchViewWrapper as the view state each time getViewState is called.
 */
package presenters;

import app.views.DrugSearchViewWrapper;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class VidalScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DrugSearchViewWrapper();
    }
}
