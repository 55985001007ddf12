/*
 * Connects DocumentListFragment to its presenter for the moxy library. getPresenterFields returns
 * a single field descriptor. Its providePresenter asks the fragment to build an
 * AccountingDocumentsPresenter through createPresenter, and its bind casts the presenter it is
 * given and stores it in the fragment's presenter field.
 */
package telvatix;

import partnership.AccountingDocumentsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

public class DocumentListPresenterBinder extends PresenterBinder<DocumentListFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super DocumentListFragment>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super DocumentListFragment>> result = new ArrayList<>(1);
        result.add(new PresenterField());
        return result;
    }

    public class PresenterField extends moxy.presenter.PresenterField<DocumentListFragment> {

        public PresenterField() {
            // Registers AccountingDocumentsPresenter under the label "presenter".
            super("presenter", null, AccountingDocumentsPresenter.class);
        }

        @Override
        public void bind(DocumentListFragment target, MvpPresenter presenter) {
            target.presenter = (AccountingDocumentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DocumentListFragment target) {
            return target.createPresenter();
        }
    }
}
