package ru.torlenia.ui.activity.clinrec;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import clinrecpresenter.ClinicalRecommendationsPresenter;

/**
 * Supplies exactly one presenter provider for the activity.
 */
public class ClinicalRecommendationsPresenterFactory extends g_2<ClinicalRecommendationsContainerActivity>
{
    public class ClinicalRecommendationsPresenterProvider extends a_2<ClinicalRecommendationsContainerActivity> {
        public ClinicalRecommendationsPresenterProvider() {
            // The "presenter" name and presenter class describe the activity's presenter field and
            // must stay in line with it.
            super("presenter", b_2.LOCAL, null, ClinicalRecommendationsPresenter.class);
        }

        @Override
        public void a(ClinicalRecommendationsContainerActivity view, d_2 presenter) {
            // Writes the package-private field directly, so this factory must stay in the
            // activity's package.
            view.presenter = (ClinicalRecommendationsPresenter) presenter;
        }

        @Override
        public d_2<?> e(ClinicalRecommendationsContainerActivity view) {
            // Creation is delegated to the activity so the presenter is built from its intent.
            return view.createPresenter();
        }
    }

    @Override
    public List<a_2<ClinicalRecommendationsContainerActivity>> a() {
        List<a_2<ClinicalRecommendationsContainerActivity>> list = new ArrayList<>(1);
        list.add(new ClinicalRecommendationsPresenterProvider());
        return list;
    }
}
