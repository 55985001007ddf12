/*
 * Supplies Moxy with a new AddressViewDispatcher as the view state on each getViewState call.
 */
package app.screens;

import app.insurance.view.AddressViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class InsuranceTariffsScreenFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddressViewDispatcher();
    }

}
