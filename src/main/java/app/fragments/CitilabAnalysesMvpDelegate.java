package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.AnalysesPresenter;

/**
 * The "presenter" tag and the direct field write tie this to CitilabAnalysesFragment.presenter.
 * Renaming that field or making it non-public breaks the binding.
 */
public class CitilabAnalysesMvpDelegate extends g_2<CitilabAnalysesFragment> {
    @Override
    public List<a_2<CitilabAnalysesFragment>> a() {
        List<a_2<CitilabAnalysesFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AnalysesPresenterBinding());
        return bindings;
    }

    public class AnalysesPresenterBinding extends a_2<CitilabAnalysesFragment> {
        public AnalysesPresenterBinding() {
            super("presenter", b_2.LOCAL, null, AnalysesPresenter.class);
        }

        @Override
        public void a(CitilabAnalysesFragment target, d_2 presenter) {
            target.presenter = (AnalysesPresenter) presenter;
        }

        @Override
        public d_2<?> e(CitilabAnalysesFragment target) {
            return target.createPresenter();
        }
    }
}
