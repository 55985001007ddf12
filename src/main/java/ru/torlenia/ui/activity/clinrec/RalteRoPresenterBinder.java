/*
 * Tells Moxy how to supply the activity's presenter field. It reports one field, and through it
 * Moxy gets the instance from the activity's createPresenter and then assigns it back to the
 * activity's presenter field.
 */
package ru.torlenia.ui.activity.clinrec;

import java.util.ArrayList;
import java.util.List;

import presentation.ClinicalRecPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RalteRoPresenterBinder extends PresenterBinder<ClinicalRecommendationsContainerActivity> {
    @Override
    public List<PresenterField<? super ClinicalRecommendationsContainerActivity>> getPresenterFields() {
        // Capacity 1 matches the single binding added below.
        final List<PresenterField<? super ClinicalRecommendationsContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterProvider());

        return bindings;
    }

    public class PresenterProvider extends PresenterField<ClinicalRecommendationsContainerActivity> {
        public PresenterProvider() {
            // Declares the field named presenter, with a null tag and the presenter class that
            // Moxy uses for this field.
            super("presenter", null, ClinicalRecPresenter.class);
        }

        @Override
        public void bind(ClinicalRecommendationsContainerActivity target, MvpPresenter presenter) {
            // The cast needs createPresenter to return a ClinicalRecPresenter, or it throws
            // ClassCastException.
            target.presenter = (ClinicalRecPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ClinicalRecommendationsContainerActivity target) {
            return target.createPresenter();
        }
    }
}
