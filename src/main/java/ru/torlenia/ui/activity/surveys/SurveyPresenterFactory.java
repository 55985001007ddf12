/*
 * Tells Moxy how to create and inject the SurveyStartPresenter of SurveyContainerActivity. Its
 * single binding hands creation to the activity's createPresenter, which reads the survey from the
 * intent. Its bind casts the presenter into the activity's package-private field.
 */
package ru.torlenia.ui.activity.surveys;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import survey.SurveyStartPresenter;

public class SurveyPresenterFactory extends PresenterBinder<SurveyContainerActivity> {

    @Override
    public List<PresenterField<? super SurveyContainerActivity>> getPresenterFields() {
        final List<PresenterField<? super SurveyContainerActivity>> presenterSpecs =
                new ArrayList<>(1);

        presenterSpecs.add(new SurveyPresenterBinding());

        return presenterSpecs;
    }

    public class SurveyPresenterBinding extends PresenterField<SurveyContainerActivity> {

        public SurveyPresenterBinding() {
            // The tag names the target field, and the class is the type that bind casts to.
            super("presenter", null, SurveyStartPresenter.class);
        }

        @Override
        public void bind(SurveyContainerActivity target, MvpPresenter presenter) {
            target.presenter = (SurveyStartPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SurveyContainerActivity target) {
            return target.createPresenter();
        }
    }
}
