package presenters;

import app.views.ElsPolicyBlankDispatcher;

import q1.j_2;

import s1.a_2;

public class OffersScreenFactory extends j_2 {

    /**
     * Returns a new ElsPolicyBlankDispatcher on every call; nothing is kept.
     */
    @Override
    public a_2<? extends q1.f_2> a() {
        return new ElsPolicyBlankDispatcher();
    }
}
