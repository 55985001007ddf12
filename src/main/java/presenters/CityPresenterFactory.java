package presenters;

import app.views.LoginViewDispatcher;

import q1.j_2;

import s1.a_2;

/**
 * Returns a new LoginViewDispatcher on every call; no instance is shared.
 */
public class CityPresenterFactory extends j_2 {

    @Override
    public a_2<? extends q1.f_2> a() {
        return new LoginViewDispatcher();
    }
}
