package app.screens;

import e2.d_2;
import e2.g_2;
import f2.b_2;
import sf.AnalysesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills AnalysesFragment.presenter: the list holds exactly one binding, which builds the presenter
 * through the fragment's createPresenter.
 */
public class AnalysesPresenterProvider extends g_2<AnalysesFragment> {
    @Override
    public List<f2.a_2<AnalysesFragment>> a() {
        List<f2.a_2<AnalysesFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<AnalysesFragment> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in a().
            super("presenter", b_2.LOCAL, null, AnalysesPresenter.class);
        }

        @Override
        public void a(AnalysesFragment fragment, d_2 presenter) {
            // The cast holds because e() returns what createPresenter gives, an AnalysesPresenter.
            fragment.presenter = (AnalysesPresenter) presenter;
        }

        @Override
        public d_2<?> e(AnalysesFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
