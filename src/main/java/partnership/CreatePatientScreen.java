package partnership;

import app.views.TelvaTixViewDispatcher;

import q1.f_2;
import q1.j_2;

import s1.a_2;

public class CreatePatientScreen extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        // Every call returns a new TelvaTixViewDispatcher; nothing is cached.
        return new TelvaTixViewDispatcher();
    }
}
