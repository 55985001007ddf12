package partnership;

import app.views.PartnershipPatientDispatcher;

import s1.a_2;

public class PartnershipProgramMembershipTermsPresenterFactory extends q1.j_2 {
    @Override
    public a_2<? extends q1.f_2> a() {
        // Each call returns a new PartnershipPatientDispatcher.
        return new PartnershipPatientDispatcher();
    }
}
