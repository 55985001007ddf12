package partnership;

import app.views.ProgramViewWrapper;

import q1.f_2;
import q1.j_2;

import s1.a_2;

public class ClinicAddressesScreen extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        // Every call returns a new ProgramViewWrapper; nothing is cached.
        return new ProgramViewWrapper();
    }
}
