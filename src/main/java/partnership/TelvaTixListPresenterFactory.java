package partnership;

import app.views.ProfileViewDispatcher;

import s1.a_2;

public class TelvaTixListPresenterFactory extends q1.j_2 {
    @Override
    public a_2<? extends q1.f_2> a() {
        // Each call returns a new ProfileViewDispatcher.
        return new ProfileViewDispatcher();
    }
}
