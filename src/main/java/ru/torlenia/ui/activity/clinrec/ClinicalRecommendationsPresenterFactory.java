/*
 * Connects the container activity to its presenter in the moxy framework by listing one presenter
 * field. When a presenter is needed, providePresenter asks the activity's createPresenter, and
 * bind writes the result straight into the activity's presenter field. That direct write is why
 * the field and createPresenter are package-private, with this class in the same package.
 */
package ru.torlenia.ui.activity.clinrec;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import clinrecpresenter.ClinicalRecommendationsPresenter;

public class ClinicalRecommendationsPresenterFactory extends PresenterBinder<ClinicalRecommendationsContainerActivity>
{
    public class ClinicalRecommendationsPresenterProvider extends PresenterField<ClinicalRecommendationsContainerActivity> {
        public ClinicalRecommendationsPresenterProvider() {
            super("presenter", null, ClinicalRecommendationsPresenter.class);
        }

        @Override
        public void bind(ClinicalRecommendationsContainerActivity view, MvpPresenter presenter) {
            // The cast assumes the presenter came from providePresenter, which always creates a
            // ClinicalRecommendationsPresenter.
            view.presenter = (ClinicalRecommendationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ClinicalRecommendationsContainerActivity view) {
            return view.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ClinicalRecommendationsContainerActivity>> getPresenterFields() {
        List<PresenterField<? super ClinicalRecommendationsContainerActivity>> list = new ArrayList<>(1);
        list.add(new ClinicalRecommendationsPresenterProvider());
        return list;
    }
}
