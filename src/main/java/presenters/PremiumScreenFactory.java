package presenters;

import app.views.WebPageViewDispatcher;

import q1.j_2;

import s1.a_2;

public class PremiumScreenFactory extends j_2 {

    /**
     * Returns a new WebPageViewDispatcher on every call; nothing is kept.
     */
    @Override
    public a_2<? extends q1.f_2> a() {
        return new WebPageViewDispatcher();
    }
}
