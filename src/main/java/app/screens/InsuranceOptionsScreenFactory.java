package app.screens;

import app.insurance.view.InsuranceOptionsViewDispatcher;

import mvp.MvpView;
import mvp.PresenterFactory;

import viewstate.ViewState;

public class InsuranceOptionsScreenFactory extends PresenterFactory {

    /**
     * Each call returns a new InsuranceOptionsViewDispatcher as this screen's view state.
     */
    @Override
    public ViewState<? extends MvpView> createPresenter() {
        return new InsuranceOptionsViewDispatcher();
    }

}
