package app.fragments;

import java.util.ArrayList;
import java.util.List;

import presenters.AnalysisListPresenter2;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Supplies exactly one provider, hence the initial capacity of 1. It fills
 * AnalysisSearchFragment.presenter.
 */
public class AnalysisSearchPresenterBinder extends g_2<AnalysisSearchFragment> {

    @Override
    public List<a_2<AnalysisSearchFragment>> a() {
        List<a_2<AnalysisSearchFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterProvider());
        return presenters;
    }

    public class PresenterProvider extends a_2<AnalysisSearchFragment> {

        public PresenterProvider() {
            super("presenter", b_2.LOCAL, null, AnalysisListPresenter2.class);
        }

        @Override
        public void a(AnalysisSearchFragment instance, d_2 presenter) {
            // The cast must match the fragment's field type, AnalysisListPresenter2.
            instance.presenter = (AnalysisListPresenter2) presenter;
        }

        @Override
        public d_2<?> e(AnalysisSearchFragment instance) {
            // Creation is delegated to the fragment, which supplies its own context to the
            // repository.
            return instance.createPresenter();
        }
    }
}
