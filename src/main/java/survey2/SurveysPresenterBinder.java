package survey2;

import survey.SurveyListPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;

import r1.b_2;

/**
 * Supplies the single binding that fills SurveysFragment.presenter; the field is package-private
 * so this class can assign it.
 */
public class SurveysPresenterBinder extends q1.g_2<SurveysFragment> {

  @Override
  public List<r1.a_2<SurveysFragment>> a() {
    List<r1.a_2<SurveysFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends r1.a_2<SurveysFragment> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, SurveyListPresenter.class);
    }

    @Override
    public void a(SurveysFragment target, d_2 presenter) {
      // Any presenter other than a SurveyListPresenter fails here with ClassCastException.
      target.presenter = (SurveyListPresenter) presenter;
    }

    @Override
    public d_2<?> e(SurveysFragment target) {
      return target.createSurveysPresenter();
    }
  }
}
