package survey2;

import survey.SurveyQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;

import r1.b_2;

/**
 * Supplies the single binding that fills SurveyFragment2.presenter, which must be a field this
 * class in the same package can assign.
 */
public class QuestionPresenterBinder extends q1.g_2<SurveyFragment2> {
  @Override
  public List<r1.a_2<SurveyFragment2>> a() {
    List<r1.a_2<SurveyFragment2>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends r1.a_2<SurveyFragment2> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, SurveyQuestionPresenter.class);
    }

    @Override
    public void a(SurveyFragment2 target, d_2 presenter) {
      // Any presenter other than a SurveyQuestionPresenter fails here with ClassCastException.
      target.presenter = (SurveyQuestionPresenter) presenter;
    }

    @Override
    public d_2<?> e(SurveyFragment2 target) {
      return target.createPresenter();
    }
  }
}
