package survey;

import survey.view.SurveyViewDispatcher;

/**
 * Each call builds a new SurveyViewDispatcher; no instance is reused.
 */
public class SurveyStartPresenterFactory extends q1.j_2 {

    @Override
    public s1.a_2<? extends q1.f_2> a() {
        return new SurveyViewDispatcher();
    }
}
