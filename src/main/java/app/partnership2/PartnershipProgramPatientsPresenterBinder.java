package app.partnership2;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import presenters.PartnershipDocumentPresenter;

/**
 * Supplies exactly one presenter binding, for PartnershipDocumentFragment.
 */
public class PartnershipProgramPatientsPresenterBinder extends g_2<PartnershipDocumentFragment> {
    @Override
    public List<a_2<PartnershipDocumentFragment>> a() {
        List<a_2<PartnershipDocumentFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PatientsPresenterProvider());
        return bindings;
    }

    public class PatientsPresenterProvider extends a_2<PartnershipDocumentFragment> {

        public PatientsPresenterProvider() {
            super("presenter", b_2.LOCAL, null, PartnershipDocumentPresenter.class);
        }

        @Override
        public void a(PartnershipDocumentFragment target, d_2 presenter) {
            // The cast throws ClassCastException for any other presenter type. target.presenter
            // must stay visible to this package.
            target.presenter = (PartnershipDocumentPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnershipDocumentFragment target) {
            return target.createPresenter();
        }
    }
}
