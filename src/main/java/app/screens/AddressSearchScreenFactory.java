/*
 * Supplies Moxy with a new AddressSearchViewState on each getViewState call, so address-search
 * views get their own replay state.
 */
package app.screens;

import app.insurance.view.AddressSearchViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AddressSearchScreenFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddressSearchViewState();
    }
}
