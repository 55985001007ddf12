package ru.torlenia.ui.activity.surveys;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import surveypresenter.SurveyPresenter;

/**
 * Supplies the single presenter binding for SurveyContainerActivity.
 */
public class SurveyPresenterFactory extends g_2<SurveyContainerActivity> {

    @Override
    public List<a_2<SurveyContainerActivity>> a() {
        final List<a_2<SurveyContainerActivity>> presenterSpecs =
                new ArrayList<>(1);

        presenterSpecs.add(new SurveyPresenterBinding());

        return presenterSpecs;
    }

    public class SurveyPresenterBinding extends a_2<SurveyContainerActivity> {

        public SurveyPresenterBinding() {
            // The "presenter" name matches the activity's field name.
            super("presenter", b_2.LOCAL, null, SurveyPresenter.class);
        }

        @Override
        public void a(SurveyContainerActivity target, d_2 presenter) {
            // The cast throws ClassCastException unless a SurveyPresenter is passed.
            target.presenter = (SurveyPresenter) presenter;
        }

        @Override
        public d_2<?> e(SurveyContainerActivity target) {
            // Creation goes through the activity, which reads the survey from its intent.
            return target.createPresenter();
        }
    }
}
