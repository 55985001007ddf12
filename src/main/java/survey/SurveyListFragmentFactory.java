package survey;

import survey.view.QuestionViewDispatcher;

/**
 * Each call builds a new QuestionViewDispatcher; no instance is reused.
 */
public class SurveyListFragmentFactory extends q1.j_2 {

    public SurveyListFragmentFactory() {

    }

    @Override
    public s1.a_2<? extends q1.f_2> a() {
        return new QuestionViewDispatcher();
    }
}
