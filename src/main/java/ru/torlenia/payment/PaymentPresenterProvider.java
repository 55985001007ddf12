package ru.torlenia.payment;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.b_2;

import ui.payment.PaymentPresenter;

public class PaymentPresenterProvider extends g_2<PaymentActivity> {

    @Override
    public List<r1.a_2<PaymentActivity>> a() {
        // There is exactly one binding, for the presenter field.
        List<r1.a_2<PaymentActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends r1.a_2<PaymentActivity> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, PaymentPresenter.class);
        }

        @Override
        public void a(PaymentActivity con, d_2 instance) {
            // This relies on PaymentActivity.presenter being package-private.
            con.presenter = (PaymentPresenter) instance;
        }

        @Override
        public d_2<?> e(PaymentActivity con) {
            // The instance is built from the activity's own intent extras.
            return con.createPresenter();
        }
    }
}
