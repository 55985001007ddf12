package presenters;

import q1.j_2;
import s1.a_2;
import app.views.VidalViewDispatcher;

// Creates the view state for the bound view.
public class PresenterFactoryThree extends j_2 {
    /**
     * Returns a new instance on every call. Nothing is cached.
     */
    @Override
    public a_2<? extends q1.f_2> a() {
        return new VidalViewDispatcher();
    }
}
