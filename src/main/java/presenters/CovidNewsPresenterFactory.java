package presenters;

import app.views.NewsDispatcher;

import q1.j_2;

import s1.a_2;

/**
 * Returns a new NewsDispatcher on every call; no instance is shared.
 */
public class CovidNewsPresenterFactory extends j_2 {

    @Override
    public a_2<? extends q1.f_2> a() {
        return new NewsDispatcher();
    }
}
