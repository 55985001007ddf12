package presenters;

import app.views.AnalysesDispatcher;

import q1.j_2;

import s1.a_2;

/**
 * Returns a new AnalysesDispatcher on every call; no instance is shared.
 */
public class GenericPresenterFactory extends j_2 {

    @Override
    public a_2<? extends q1.f_2> a() {
        return new AnalysesDispatcher();
    }
}
