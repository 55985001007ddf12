/*
 * Tells Moxy how to fill CitilabAnalysesFragment.presenter. getPresenterFields returns a single
 * AnalysesPresenterBinding, whose providePresenter asks the fragment to build the presenter and
 * whose bind stores it back into the fragment.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.AnalysesPresenter;

/**
 * The "presenter" tag and the direct field write tie this to CitilabAnalysesFragment.presenter.
 * Renaming that field or making it non-public breaks the binding.
 */
public class CitilabAnalysesPresenterBinder extends PresenterBinder<CitilabAnalysesFragment> {
    @Override
    public List<PresenterField<? super CitilabAnalysesFragment>> getPresenterFields() {
        // Capacity 1 matches the single binding added below.
        List<PresenterField<? super CitilabAnalysesFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AnalysesPresenterBinding());
        return bindings;
    }

    public class AnalysesPresenterBinding extends PresenterField<CitilabAnalysesFragment> {
        public AnalysesPresenterBinding() {
            super("presenter", null, AnalysesPresenter.class);
        }

        @Override
        public void bind(CitilabAnalysesFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter handed in is not an AnalysesPresenter,
            // for example when the class passed to super above is changed without changing this
            // cast.
            target.presenter = (AnalysesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CitilabAnalysesFragment target) {
            return target.createPresenter();
        }
    }
}
