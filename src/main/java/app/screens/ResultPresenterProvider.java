package app.screens;

import e2.d_2;
import e2.g_2;
import f2.b_2;
import sf.AnalysisPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills AnalysisDetailsFragment.presenter: the list holds exactly one binding, which builds the
 * presenter through the fragment's createPresenter.
 */
public class ResultPresenterProvider extends g_2<AnalysisDetailsFragment> {
    @Override
    public List<f2.a_2<AnalysisDetailsFragment>> a() {
        List<f2.a_2<AnalysisDetailsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<AnalysisDetailsFragment> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in a().
            super("presenter", b_2.LOCAL, null, AnalysisPresenter2.class);
        }

        @Override
        public void a(AnalysisDetailsFragment fragment, d_2 presenter) {
            // The cast holds because e() returns what createPresenter gives, an
            // AnalysisPresenter2.
            fragment.presenter = (AnalysisPresenter2) presenter;
        }

        @Override
        public d_2<?> e(AnalysisDetailsFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
