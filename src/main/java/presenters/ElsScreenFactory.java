package presenters;

import app.views.HighlightsViewDispatcher;

import q1.j_2;

import s1.a_2;

public class ElsScreenFactory extends j_2 {

    /**
     * Returns a new HighlightsViewDispatcher on every call; nothing is kept.
     */
    @Override
    public a_2<? extends q1.f_2> a() {
        return new HighlightsViewDispatcher();
    }
}
