package ru.torlenia.ui.activity;

import java.util.ArrayList;
import java.util.List;

import q1.g_2;

import presenters.AnalysisDetailPresenter;

/**
 * Wires the public presenter field of AnalysisContainerActivity. The list always holds exactly one
 * binding.
 */
public class AnalysisContainerPresenterFactory extends g_2<AnalysisContainerActivity> {

    @Override
    public List<r1.a_2<AnalysisContainerActivity>> a() {
        List<r1.a_2<AnalysisContainerActivity>> bindings = new ArrayList<>(1);

        bindings.add(new AnalysisContainerPresenterBinding());

        return bindings;
    }

    public class AnalysisContainerPresenterBinding extends r1.a_2<AnalysisContainerActivity> {

        public AnalysisContainerPresenterBinding() {
            // "presenter" and AnalysisDetailPresenter.class must match the field assigned in a(),
            // where the cast fails otherwise.
            super("presenter", r1.b_2.LOCAL, null, AnalysisDetailPresenter.class);
        }

        @Override
        public void a(AnalysisContainerActivity view, q1.d_2 presenter) {
            view.presenter = (AnalysisDetailPresenter) presenter;
        }

        @Override
        public q1.d_2<?> e(AnalysisContainerActivity view) {
            AnalysisDetailPresenter presenter = view.createPresenter();
            return presenter;
        }
    }
}
