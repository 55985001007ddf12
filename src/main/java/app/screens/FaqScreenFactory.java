package app.screens;

import app.insurance.view.FaqViewDispatcher;

import mvp.MvpView;
import mvp.PresenterFactory;

import viewstate.ViewState;

public class FaqScreenFactory extends PresenterFactory {

    /**
     * Each call returns a new FaqViewDispatcher as this screen's view state.
     */
    @Override
    public ViewState<? extends MvpView> createPresenter() {
        return new FaqViewDispatcher();
    }
}
