/*
 * Tells Moxy how to supply and attach the single presenter of PartnershipDocumentsFragment. The
 * field descriptor names the field "presenter", gives no tag, and declares
 * PartnershipDocumentsPresenter as its type. providePresenter delegates creation to the fragment's
 * createPresenter. bind casts the instance and writes it into the fragment's package-private
 * field.
 */
package app.partnership2;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import xf.PartnershipDocumentsPresenter;

public class PartnershipDocumentsPresenterBinder extends PresenterBinder<PartnershipDocumentsFragment> {

    public class PresenterBinding extends PresenterField<PartnershipDocumentsFragment> {

        public PresenterBinding() {
            super("presenter", null, PartnershipDocumentsPresenter.class);
        }

        @Override
        public void bind(PartnershipDocumentsFragment target, MvpPresenter presenter) {
            target.presenter = (PartnershipDocumentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipDocumentsFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super PartnershipDocumentsFragment>> getPresenterFields() {
        // Capacity 1 because exactly one presenter field is described.
        List<PresenterField<? super PartnershipDocumentsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
