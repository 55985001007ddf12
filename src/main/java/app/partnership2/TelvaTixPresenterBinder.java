package app.partnership2;

import e2.g_2;

import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import xf.TelvaTixPresenter;

public class TelvaTixPresenterBinder extends g_2<PartnershipFiltersFragment> {

    public class PresenterBinding extends f2.a_2<PartnershipFiltersFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, TelvaTixPresenter.class);
        }

        @Override
        public void a(PartnershipFiltersFragment target, e2.d_2 presenter) {
            target.presenter = (TelvaTixPresenter) presenter;
        }

        @Override
        public e2.d_2<?> e(PartnershipFiltersFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<f2.a_2<PartnershipFiltersFragment>> a() {
        List<f2.a_2<PartnershipFiltersFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
