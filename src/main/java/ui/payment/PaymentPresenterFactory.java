package ui.payment;

import mvp.BaseView;
import mvp.PresenterFactory;

import viewstate.CommandViewState;

public class PaymentPresenterFactory extends PresenterFactory {

    @Override
    public CommandViewState<? extends BaseView> createViewState() {
        // A new, empty view state on every call.
        return new PaymentViewState();
    }
}
