/*
 * Connects Moxy to AccountingDocumentFragment's single presenter. getPresenterFields gives Moxy
 * one field spec. Moxy then calls providePresenter to build the presenter through the fragment's
 * createPresenter, and calls bind to store it in the fragment's presenter field.
 */
package telvatix;

import partnership.AccountingDocumentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PartnershipProgramDocumentsPresenters extends PresenterBinder<AccountingDocumentFragment> {

    @Override
    public List<PresenterField<? super AccountingDocumentFragment>> getPresenterFields() {
        // Capacity 1 matches the single spec added below.
        List<PresenterField<? super AccountingDocumentFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PartnershipProgramDocumentsPresenterSpec());
        return presenters;
    }

    public class PartnershipProgramDocumentsPresenterSpec extends PresenterField<AccountingDocumentFragment> {

        public PartnershipProgramDocumentsPresenterSpec() {
            // The "presenter" key names the target field written in getPresenterFields(). The class must match the
            // cast there.
            super("presenter", null, AccountingDocumentPresenter.class);
        }

        @Override
        public void bind(AccountingDocumentFragment target, MvpPresenter presenter) {
            // The cast holds only when the presenter is an AccountingDocumentPresenter, the class
            // named in the constructor.
            target.presenter = (AccountingDocumentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AccountingDocumentFragment target) {
            // Construction is left to the fragment, so the fragment chooses the presenter's
            // dependencies.
            return target.createPresenter();
        }

    }
}
