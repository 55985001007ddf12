package telvatix;

import partnership.AccountingDocumentPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

public class PartnershipProgramDocumentsPresenters extends g_2<AccountingDocumentFragment> {

    @Override
    public List<a_2<AccountingDocumentFragment>> a() {
        // One-element list for the fragment's single presenter field.
        List<a_2<AccountingDocumentFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PartnershipProgramDocumentsPresenterSpec());
        return presenters;
    }

    public class PartnershipProgramDocumentsPresenterSpec extends a_2<AccountingDocumentFragment> {

        public PartnershipProgramDocumentsPresenterSpec() {
            // The "presenter" key names the target field written in a(). The class must match the
            // cast there.
            super("presenter", b_2.LOCAL, null, AccountingDocumentPresenter.class);
        }

        @Override
        public void a(AccountingDocumentFragment target, d_2 presenter) {
            // The cast throws ClassCastException if the supplied instance is not
            // AccountingDocumentPresenter.
            target.presenter = (AccountingDocumentPresenter) presenter;
        }

        @Override
        public d_2<?> e(AccountingDocumentFragment target) {
            // Building the presenter is left to the target fragment.
            return target.createPresenter();
        }

    }
}
