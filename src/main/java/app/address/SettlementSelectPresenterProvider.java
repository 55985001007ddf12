package app.address;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import e2.d_2;
import e2.g_2;
import presenters.SettlementSelectPresenter;

public class SettlementSelectPresenterProvider extends g_2<SettlementSelectFragment> {

    @Override
    public List<a_2<SettlementSelectFragment>> a() {
        List<a_2<SettlementSelectFragment>> bindings = new ArrayList<>(1);
        bindings.add(new SettlementSelectPresenterBinding());
        return bindings;
    }

    public class SettlementSelectPresenterBinding extends a_2<SettlementSelectFragment> {

        public SettlementSelectPresenterBinding() {
            super("presenter", b_2.LOCAL, null, SettlementSelectPresenter.class);
        }

        @Override
        public void a(SettlementSelectFragment host, d_2 presenter) {
            host.presenter = (SettlementSelectPresenter) presenter;
        }

        @Override
        public d_2<?> e(SettlementSelectFragment host) {
            return new SettlementSelectPresenter();
        }
    }
}
