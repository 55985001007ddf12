package survey;

import survey.view.ImagePickerDispatcher;

/**
 * Each call builds a new ImagePickerDispatcher; no instance is reused.
 */
public class SurveyQuestionPresenterFactory extends q1.j_2 {

    @Override
    public s1.a_2<? extends q1.f_2> a() {
        return new ImagePickerDispatcher();
    }
}
