/*
 * Connects AnalysesFragment to Moxy through a single PresenterField declared with the
 * AnalysisSectionPresenter class and a null presenter id. providePresenter builds the presenter
 * through the fragment's createPresenter, and bind stores it in the fragment's public presenter
 * field. Both members must stay reachable from this package for the binder to compile.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.AnalysisSectionPresenter;

public class AnalysesPresenterBinder extends PresenterBinder<AnalysesFragment> {

    public AnalysesPresenterBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super AnalysesFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysesFragment>> mBindings = new ArrayList<>(1);
        mBindings.add(new AnalysesPresenterBinding());

        return mBindings;
    }

    public class AnalysesPresenterBinding extends PresenterField<AnalysesFragment> {

        public AnalysesPresenterBinding() {
            super("presenter", null, AnalysisSectionPresenter.class);
        }

        @Override
        public void bind(AnalysesFragment target, MvpPresenter value) {
            // The cast matches the presenter class passed to the constructor above; changing one
            // without the other breaks binding with a ClassCastException.
            target.presenter = (AnalysisSectionPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysesFragment target) {
            return target.createPresenter();
        }

    }

}
