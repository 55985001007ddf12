package partnership;

import app.views.PartnershipProgramPatientsViewState;

import s1.a_2;

public class PartnershipProgramPatientPresenterFactory extends q1.j_2 {
    @Override
    public a_2<? extends q1.f_2> a() {
        // Each call returns a new PartnershipProgramPatientsViewState.
        return new PartnershipProgramPatientsViewState();
    }
}
