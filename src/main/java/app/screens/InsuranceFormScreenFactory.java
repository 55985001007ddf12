package app.screens;

import app.insurance.view.InsuranceFormViewState;

import mvp.MvpView;
import mvp.PresenterFactory;

import viewstate.ViewState;

public class InsuranceFormScreenFactory extends PresenterFactory {

    /**
     * Each call returns a new InsuranceFormViewState as this screen's view state.
     */
    @Override
    public ViewState<? extends MvpView> createPresenter() {
        return new InsuranceFormViewState();
    }
}
