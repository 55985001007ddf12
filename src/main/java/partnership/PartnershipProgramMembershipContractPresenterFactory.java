package partnership;

import app.views.PartnershipContractViewDispatcher;

import s1.a_2;

public class PartnershipProgramMembershipContractPresenterFactory extends q1.j_2 {
    @Override
    public a_2<? extends q1.f_2> a() {
        // Each call returns a new PartnershipContractViewDispatcher.
        return new PartnershipContractViewDispatcher();
    }
}
