package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.AnalysisPresenter;

/**
 * Provides exactly one binding. It creates the presenter through
 * AnalysisContainerActivity.createPresenter and stores it in the activity.
 */
public class AnalysisPresenterFactory extends g_2<AnalysisContainerActivity> {
    @Override
    public List<f2.a_2<AnalysisContainerActivity>> a() {
        List<f2.a_2<AnalysisContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<AnalysisContainerActivity> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, AnalysisPresenter.class);
        }

        @Override
        public e2.d_2<?> e(AnalysisContainerActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(AnalysisContainerActivity target, e2.d_2 presenter) {
            // The cast must match the class passed in the binding constructor, otherwise a
            // ClassCastException is thrown.
            target.presenter = (AnalysisPresenter) presenter;
        }
    }
}
