/*
 * Connects AnalysisItemsPresenter to the fragment through moxy's binder hooks. getPresenterFields
 * lists one field description, providePresenter delegates creation to the fragment, and bind hands
 * the finished instance back to it.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.AnalysisItemsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for AnalysisSecondaryInfoFragment. createPresenter builds
 * the presenter, and bind stores it in the fragment's public field.
 */
public class AnalysisSecondaryInfoPresenterBinder extends PresenterBinder<AnalysisSecondaryInfoFragment> {

    @Override
    public List<PresenterField<? super AnalysisSecondaryInfoFragment>> getPresenterFields() {
        // Sized for exactly one binding. A fresh list and Binding are built on every call.
        List<PresenterField<? super AnalysisSecondaryInfoFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterField<AnalysisSecondaryInfoFragment> {

        public Binding() {
            // The class given here has to match the cast in bind; any other presenter type would
            // make bind throw a ClassCastException.
            super("presenter", null, AnalysisItemsPresenter.class);
        }


        @Override
        public void bind(AnalysisSecondaryInfoFragment target, MvpPresenter presenter) {
            target.presenter = (AnalysisItemsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisSecondaryInfoFragment target) {
            return target.createPresenter();
        }
    }
}
