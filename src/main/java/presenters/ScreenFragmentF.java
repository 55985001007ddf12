package presenters;

import app.views.InfoViewProxy;

import q1.f_2;
import q1.j_2;

import s1.a_2;

public class ScreenFragmentF extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        // Each call to a() returns a new InfoViewProxy instance.
        return new InfoViewProxy();
    }
}
