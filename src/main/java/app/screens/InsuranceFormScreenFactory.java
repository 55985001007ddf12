/*
 * Supplies Moxy with a new InsuranceFormViewState as the view state on each getViewState call.
 */
package app.screens;

import app.insurance.view.InsuranceFormViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class InsuranceFormScreenFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InsuranceFormViewState();
    }
}
