package app.screens;

import app.insurance.view.AddressViewDispatcher;

import mvp.MvpView;
import mvp.PresenterFactory;

import viewstate.ViewState;

public class InsuranceTariffsScreenFactory extends PresenterFactory {

    /**
     * Each call returns a new AddressViewDispatcher as this screen's view state.
     */
    @Override
    public ViewState<? extends MvpView> createPresenter() {
        return new AddressViewDispatcher();
    }

}
