package presenters;

import app.views.AnalysisEvents;

import q1.j_2;

import s1.a_2;

public class SearchScreenFactory extends j_2 {
    /**
     * Returns a new AnalysisEvents on every call; nothing is kept.
     */
    @Override
    public a_2<? extends q1.f_2> a() {
        return new AnalysisEvents();
    }
}
