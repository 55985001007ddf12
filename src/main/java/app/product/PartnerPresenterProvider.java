package app.product;

import java.util.ArrayList;
import java.util.List;

import presenters.PartnerProductPresenter;

public class PartnerPresenterProvider extends q1.g_2<PartnerProductFragment> {

    public class PartnerPresenterBinding extends r1.a_2<PartnerProductFragment> {
        public PartnerPresenterBinding() {
            super("presenter", r1.b_2.LOCAL, null, PartnerProductPresenter.class);
        }

        @Override
        public void a(PartnerProductFragment partnerProductFragment, q1.d_2 presenter) {
            partnerProductFragment.presenter = (PartnerProductPresenter) presenter;
        }

        @Override
        public q1.d_2<?> e(PartnerProductFragment partnerProductFragment) {
            return partnerProductFragment.createPresenter();
        }
    }

    @Override
    public List<r1.a_2<PartnerProductFragment>> a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PartnerPresenterBinding());
        return arrayList;
    }
}
