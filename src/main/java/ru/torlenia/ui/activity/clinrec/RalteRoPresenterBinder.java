package ru.torlenia.ui.activity.clinrec;

import java.util.ArrayList;
import java.util.List;

import presentation.ClinicalRecPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Binds the presenter into the activity. The activity's presenter field therefore can't be
 * private.
 */
public class RalteRoPresenterBinder extends g_2<ClinicalRecommendationsContainerActivity> {
    @Override
    public List<a_2<ClinicalRecommendationsContainerActivity>> a() {
        final List<a_2<ClinicalRecommendationsContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterProvider());

        return bindings;
    }

    public class PresenterProvider extends a_2<ClinicalRecommendationsContainerActivity> {
        public PresenterProvider() {
            // "presenter" names the target field on the activity.
            super("presenter", b_2.LOCAL, null, ClinicalRecPresenter.class);
        }

        @Override
        public void a(ClinicalRecommendationsContainerActivity target, d_2 presenter) {
            target.presenter = (ClinicalRecPresenter) presenter;
        }

        @Override
        public d_2<?> e(ClinicalRecommendationsContainerActivity target) {
            // The instance comes from the activity's createPresenter, which reads the intent, so
            // the intent must be in place by this point.
            return target.createPresenter();
        }
    }
}
