package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;
import r1.a_2;
import r1.b_2;
import partnership.PartnershipProgramMembershipTermsPresenter;

/**
 * Supplies the presenter for PartnershipContractFragment. It assigns target.presenter directly, so
 * that field cannot be private.
 */
public class PartnershipContractPresenterBinder extends g_2<PartnershipContractFragment> {

    public PartnershipContractPresenterBinder() {
        super();
    }

    @Override
    public List<a_2<PartnershipContractFragment>> a() {
        List<a_2<PartnershipContractFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new PartnershipContractPresenterBinding());

        return mBindings;
    }

    public class PartnershipContractPresenterBinding extends a_2<PartnershipContractFragment> {

        public PartnershipContractPresenterBinding() {
            super("presenter", b_2.LOCAL, null, PartnershipProgramMembershipTermsPresenter.class);
        }

        @Override
        public void a(PartnershipContractFragment target, d_2 value) {
            // The cast requires a PartnershipProgramMembershipTermsPresenter, or it throws
            // ClassCastException.
            target.presenter = (PartnershipProgramMembershipTermsPresenter) value;
        }

        @Override
        public d_2<?> e(PartnershipContractFragment target) {
            // Creation is left to the fragment's createPresenter().
            return target.createPresenter();
        }

    }

}
