/*
 * Tells Moxy how to create and inject the single presenter of AnalysisFragment: getPresenterFields
 * lists one field binding, whose providePresenter asks the fragment to build the presenter and
 * whose bind stores it back in the fragment's field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.AnalysisMainInfoPresenter;

/**
 * The "presenter" tag and the direct field write tie this to AnalysisFragment.presenter, which
 * must stay public and hold an AnalysisMainInfoPresenter.
 */
public class AnalysisPresenterBinder extends PresenterBinder<AnalysisFragment> {
    @Override
    public List<PresenterField<? super AnalysisFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysisFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AnalysisFragment> {
        public PresenterBinding() {
            super("presenter", null, AnalysisMainInfoPresenter.class);
        }

        @Override
        public void bind(AnalysisFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = (AnalysisMainInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisFragment target) {
            return target.createPresenter();
        }
    }
}
