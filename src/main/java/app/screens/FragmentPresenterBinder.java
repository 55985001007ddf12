/*
 * Follows moxy's binder contract. One field description is listed, providePresenter delegates
 * creation to the fragment, and bind writes the result into the fragment's presenter field, which
 * must therefore be visible from this package.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presentation.AnalysisTabsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds an AnalysisTabsPresenter into AnalysisSecondaryInfoFragment2. The fragment builds it, and
 * bind stores it in its presenter field.
 */
public class FragmentPresenterBinder extends PresenterBinder<AnalysisSecondaryInfoFragment2> {

    @Override
    public List<PresenterField<? super AnalysisSecondaryInfoFragment2>> getPresenterFields() {
        List<PresenterField<? super AnalysisSecondaryInfoFragment2>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterField<AnalysisSecondaryInfoFragment2> {

        public Binding() {
            super("presenter", null, AnalysisTabsPresenter.class);
        }


        @Override
        public void bind(AnalysisSecondaryInfoFragment2 target, MvpPresenter presenter) {
            // The cast matches the class given to the super constructor; a presenter of any other
            // type would throw a ClassCastException.
            target.presenter = (AnalysisTabsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisSecondaryInfoFragment2 target) {
            return target.createPresenter();
        }
    }
}
