/*
 * Supplies Moxy with the single presenter field of PartnershipDocumentFragment. providePresenter
 * hands creation to that fragment's createPresenter, and bind casts the created instance to
 * PartnershipDocumentPresenter and writes it into the fragment's presenter field.
 */
package app.partnership2;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.PartnershipDocumentPresenter;

public class PartnershipProgramPatientsPresenterBinder extends PresenterBinder<PartnershipDocumentFragment> {
    @Override
    public List<PresenterField<? super PartnershipDocumentFragment>> getPresenterFields() {
        List<PresenterField<? super PartnershipDocumentFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PatientsPresenterProvider());
        return bindings;
    }

    public class PatientsPresenterProvider extends PresenterField<PartnershipDocumentFragment> {

        public PatientsPresenterProvider() {
            // Passes the field name "presenter" and the presenter class to the base constructor;
            // bind below casts to that same class.
            super("presenter", null, PartnershipDocumentPresenter.class);
        }

        @Override
        public void bind(PartnershipDocumentFragment target, MvpPresenter presenter) {
            target.presenter = (PartnershipDocumentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipDocumentFragment target) {
            return target.createPresenter();
        }
    }
}
