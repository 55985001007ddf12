package app.screens;

import app.insurance.view.AddressSearchViewState;

import mvp.MvpView;
import mvp.PresenterFactory;

import viewstate.ViewState;

public class AddressSearchScreenFactory extends PresenterFactory {

    /**
     * Each call returns a new AddressSearchViewState as this screen's view state.
     */
    @Override
    public ViewState<? extends MvpView> createPresenter() {
        return new AddressSearchViewState();
    }
}
