package app.partnership2;

import e2.g_2;

import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import xf.PartnershipDocumentsPresenter;

public class PartnershipDocumentsPresenterBinder extends g_2<PartnershipDocumentsFragment> {

    public class PresenterBinding extends f2.a_2<PartnershipDocumentsFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, PartnershipDocumentsPresenter.class);
        }

        @Override
        public void a(PartnershipDocumentsFragment target, e2.d_2 presenter) {
            target.presenter = (PartnershipDocumentsPresenter) presenter;
        }

        @Override
        public e2.d_2<?> e(PartnershipDocumentsFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<f2.a_2<PartnershipDocumentsFragment>> a() {
        List<f2.a_2<PartnershipDocumentsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
