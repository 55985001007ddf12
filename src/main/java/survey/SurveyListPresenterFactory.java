package survey;

import survey.view.SurveyListViewDispatcher;

/**
 * Each call builds a new SurveyListViewDispatcher; no instance is reused.
 */
public class SurveyListPresenterFactory extends q1.j_2 {

    @Override
    public s1.a_2<? extends q1.f_2> a() {
        return new SurveyListViewDispatcher();
    }
}
