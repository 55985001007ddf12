package partnership;

import app.views.PersonalDataDispatcher;

import q1.f_2;
import q1.j_2;

import s1.a_2;

public class ProgramInfoScreen extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        // Every call returns a new PersonalDataDispatcher; nothing is cached.
        return new PersonalDataDispatcher();
    }
}
