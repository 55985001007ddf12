/*
 * Lets the Moxy library fill PartnerProductFragment's "presenter" field, with one field binding
 * that asks the fragment to create a PartnerProductPresenter and then assigns the result back to
 * it.
 */
package app.product;

import java.util.ArrayList;
import java.util.List;

import presenters.PartnerProductPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PartnerPresenterProvider extends PresenterBinder<PartnerProductFragment> {

    public class PartnerPresenterBinding extends PresenterField<PartnerProductFragment> {
        public PartnerPresenterBinding() {
            super("presenter", null, PartnerProductPresenter.class);
        }

        @Override
        public void bind(PartnerProductFragment partnerProductFragment, MvpPresenter presenter) {
            // Any presenter that is not a PartnerProductPresenter fails at this cast.
            partnerProductFragment.presenter = (PartnerProductPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnerProductFragment partnerProductFragment) {
            // The fragment creates the presenter so that the product id and the type-specific
            // repository both come from its arguments.
            return partnerProductFragment.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super PartnerProductFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PartnerPresenterBinding());
        return arrayList;
    }
}
