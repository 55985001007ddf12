package survey;

import survey.view.SurveyFragmentDispatcher;

/**
 * Each call builds a new SurveyFragmentDispatcher; no instance is reused.
 */
public class SurveyInfoPresenterFactory extends q1.j_2 {

    @Override
    public s1.a_2<? extends q1.f_2> a() {
        return new SurveyFragmentDispatcher();
    }
}
