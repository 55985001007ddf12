/*
 * Tells Moxy how to supply and attach the TelvaTixPresenter used by PartnershipFiltersFragment.
 * The descriptor names the field "presenter" with no tag. Creation is delegated to the fragment's
 * providePresenter, and bind casts the result into the fragment's presenter field. The returned
 * list holds this single descriptor.
 */
package app.partnership2;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import xf.TelvaTixPresenter;

public class TelvaTixPresenterBinder extends PresenterBinder<PartnershipFiltersFragment> {

    public class PresenterBinding extends PresenterField<PartnershipFiltersFragment> {

        public PresenterBinding() {
            super("presenter", null, TelvaTixPresenter.class);
        }

        @Override
        public void bind(PartnershipFiltersFragment target, MvpPresenter presenter) {
            target.presenter = (TelvaTixPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipFiltersFragment target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super PartnershipFiltersFragment>> getPresenterFields() {
        List<PresenterField<? super PartnershipFiltersFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
