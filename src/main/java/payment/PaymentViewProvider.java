package payment;

import e2.j_2;

import g2.a_2;

public class PaymentViewProvider extends j_2 {

    @Override
    public a_2<? extends e2.f_2> a() {
        return new PaymentViewDispatcher();
    }

}
