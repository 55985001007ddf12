/*
 * Supplies Moxy with a new InsuranceOptionsViewDispatcher as the view state on each getViewState
 * call.
 */
package app.screens;

import app.insurance.view.InsuranceOptionsViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class InsuranceOptionsScreenFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InsuranceOptionsViewDispatcher();
    }

}
