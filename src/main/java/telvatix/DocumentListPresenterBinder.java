package telvatix;

import partnership.AccountingDocumentsPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.g_2;

import r1.b_2;

public class DocumentListPresenterBinder extends g_2<DocumentListFragment> {

    /**
     * Returns a list with exactly one entry, the presenter field.
     */
    @Override
    public List<r1.a_2<DocumentListFragment>> a() {
        List<r1.a_2<DocumentListFragment>> result = new ArrayList<>(1);
        result.add(new PresenterField());
        return result;
    }

    public class PresenterField extends r1.a_2<DocumentListFragment> {

        public PresenterField() {
            // "presenter" matches the field name in DocumentListFragment.
            super("presenter", b_2.LOCAL, null, AccountingDocumentsPresenter.class);
        }

        @Override
        public void a(DocumentListFragment target, q1.d_2 presenter) {
            // Direct assignment works because the field is package-private and this class is in
            // the same package; another presenter type throws ClassCastException.
            target.presenter = (AccountingDocumentsPresenter) presenter;
        }

        @Override
        public q1.d_2<?> e(DocumentListFragment target) {
            return target.createPresenter();
        }
    }
}
