/*
 * Gives Moxy one PresenterField for PartnershipContractFragment, typed as
 * PartnershipProgramMembershipTermsPresenter with a null presenter id. providePresenter asks the
 * fragment's createPresenter for a new presenter, and bind stores it in the fragment's presenter
 * field. That field and createPresenter must therefore stay visible to this package.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import partnership.PartnershipProgramMembershipTermsPresenter;

public class PartnershipContractPresenterBinder extends PresenterBinder<PartnershipContractFragment> {

    public PartnershipContractPresenterBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super PartnershipContractFragment>> getPresenterFields() {
        List<PresenterField<? super PartnershipContractFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new PartnershipContractPresenterBinding());

        return mBindings;
    }

    public class PartnershipContractPresenterBinding extends PresenterField<PartnershipContractFragment> {

        public PartnershipContractPresenterBinding() {
            // bind casts to this same class, so the declared class and the cast have to change
            // together or binding fails with a ClassCastException.
            super("presenter", null, PartnershipProgramMembershipTermsPresenter.class);
        }

        @Override
        public void bind(PartnershipContractFragment target, MvpPresenter value) {
            target.presenter = (PartnershipProgramMembershipTermsPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipContractFragment target) {
            return target.createPresenter();
        }

    }

}
