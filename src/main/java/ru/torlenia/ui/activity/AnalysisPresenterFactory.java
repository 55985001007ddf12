/*
 * Gives Moxy the single presenter binding for AnalysisContainerActivity. getPresenterFields
 * returns one PresenterBinding. Through that binding Moxy asks the activity's own createPresenter
 * for an AnalysisDetailPresenter, then stores it in the activity's public presenter field.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.AnalysisDetailPresenter;

public class AnalysisPresenterFactory extends PresenterBinder<AnalysisContainerActivity> {
    @Override
    public List<PresenterField<? super AnalysisContainerActivity>> getPresenterFields() {
        List<PresenterField<? super AnalysisContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AnalysisContainerActivity> {

        public PresenterBinding() {
            super("presenter", null, AnalysisDetailPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisContainerActivity target) {
            return target.createPresenter();
        }

        @Override
        public void bind(AnalysisContainerActivity target, MvpPresenter presenter) {
            // The cast succeeds only if createPresenter returned the class named in the
            // constructor; any other type throws ClassCastException.
            target.presenter = (AnalysisDetailPresenter) presenter;
        }
    }
}
