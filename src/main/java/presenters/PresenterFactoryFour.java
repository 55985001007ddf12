package presenters;

import q1.j_2;
import s1.a_2;
import app.views.AnalysisViewDispatcher;

// Creates the view state for the bound view.
public class PresenterFactoryFour extends j_2 {
    /**
     * Returns a new instance on every call. Nothing is cached.
     */
    @Override
    public a_2<? extends q1.f_2> a() {
        return new AnalysisViewDispatcher();
    }
}
