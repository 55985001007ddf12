package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.AnalysisDetailPresenter2;

/**
 * The "presenter" tag and the direct field write tie this to AnalysisFragment.presenter, which
 * must stay public and hold an AnalysisDetailPresenter2.
 */
public class MainMvpDelegate extends g_2<AnalysisFragment> {
    @Override
    public List<a_2<AnalysisFragment>> a() {
        List<a_2<AnalysisFragment>> bindings = new ArrayList<>(1);
        bindings.add(new MainPresenterBinding());
        return bindings;
    }

    public class MainPresenterBinding extends a_2<AnalysisFragment> {
        public MainPresenterBinding() {
            super("presenter", b_2.LOCAL, null, AnalysisDetailPresenter2.class);
        }

        @Override
        public void a(AnalysisFragment target, d_2 presenter) {
            target.presenter = (AnalysisDetailPresenter2) presenter;
        }

        @Override
        public d_2<?> e(AnalysisFragment target) {
            return target.createPresenter();
        }
    }
}
