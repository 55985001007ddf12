/*
 * Supplies Moxy with the one presenter field of PaymentActivity: providePresenter builds it
 * through the activity's createPresenter, and bind stores it in the activity's presenter field.
 */
package ru.torlenia.payment;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ui.payment.PaymentPresenter;

public class PaymentPresenterProvider extends PresenterBinder<PaymentActivity> {

    @Override
    public List<PresenterField<? super PaymentActivity>> getPresenterFields() {
        List<PresenterField<? super PaymentActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<PaymentActivity> {

        public PresenterBinding() {
            super("presenter", null, PaymentPresenter.class);
        }

        @Override
        public void bind(PaymentActivity con, MvpPresenter instance) {
            // The cast holds because providePresenter returns the PaymentPresenter built by
            // createPresenter.
            con.presenter = (PaymentPresenter) instance;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaymentActivity con) {
            return con.createPresenter();
        }
    }
}
