/*
 * Hooks AnalysisSlisFragment into Moxy with one PresenterField, declared with the
 * AnalysisSlisPresenter class and no presenter id. providePresenter delegates to the fragment's
 * createPresenter, which depends on the fragment's arguments bundle. bind writes the result into
 * the fragment's public presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.AnalysisSlisPresenter;

public class AnalysisSlisPresenterBinder extends PresenterBinder<AnalysisSlisFragment> {

    public AnalysisSlisPresenterBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super AnalysisSlisFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysisSlisFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new AnalysisSlisPresenterBinding());

        return mBindings;
    }

    public class AnalysisSlisPresenterBinding extends PresenterField<AnalysisSlisFragment> {

        public AnalysisSlisPresenterBinding() {
            super("presenter", null, AnalysisSlisPresenter.class);
        }

        @Override
        public void bind(AnalysisSlisFragment target, MvpPresenter value) {
            // This direct assignment is why the fragment's presenter field cannot be private.
            target.presenter = (AnalysisSlisPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisSlisFragment target) {
            return target.createPresenter();
        }

    }

}
