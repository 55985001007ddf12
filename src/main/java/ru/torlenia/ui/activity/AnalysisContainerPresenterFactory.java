/*
 * Moxy binder that tells AnalysisContainerActivity's delegate how to create its single presenter
 * and where to inject it. getPresenterFields returns one binding. The delegate gets the presenter
 * from providePresenter, which defers to the activity's createPresenter, then passes it to bind,
 * which stores it in the activity's presenter field.
 */
package ru.torlenia.ui.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.AnalysisDetailPresenter;

public class AnalysisContainerPresenterFactory extends PresenterBinder<AnalysisContainerActivity> {

    @Override
    public List<PresenterField<? super AnalysisContainerActivity>> getPresenterFields() {
        // Capacity 1 matches the single binding added below.
        List<PresenterField<? super AnalysisContainerActivity>> bindings = new ArrayList<>(1);

        bindings.add(new AnalysisContainerPresenterBinding());

        return bindings;
    }

    public class AnalysisContainerPresenterBinding extends PresenterField<AnalysisContainerActivity> {

        public AnalysisContainerPresenterBinding() {
            // "presenter" and AnalysisDetailPresenter.class must match the field assigned in bind(),
            // where the cast fails otherwise.
            super("presenter", null, AnalysisDetailPresenter.class);
        }

        @Override
        public void bind(AnalysisContainerActivity view, MvpPresenter presenter) {
            // The cast relies on providePresenter returning an AnalysisDetailPresenter.
            view.presenter = (AnalysisDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisContainerActivity view) {
            return view.createPresenter();
        }
    }
}
