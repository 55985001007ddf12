package survey2;

import survey.SurveyDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;

import r1.b_2;

/**
 * Supplies the single binding that fills SurveyFragment.presenter; the field is package-private so
 * this class can assign it.
 */
public class SurveyFragmentBinder extends q1.g_2<SurveyFragment> {
  @Override
  public List<r1.a_2<SurveyFragment>> a() {
    List<r1.a_2<SurveyFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends r1.a_2<SurveyFragment> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, SurveyDetailsPresenter.class);
    }

    @Override
    public void a(SurveyFragment target, d_2 presenter) {
      // Any presenter other than a SurveyDetailsPresenter fails here with ClassCastException.
      target.presenter = (SurveyDetailsPresenter) presenter;
    }

    @Override
    public d_2<?> e(SurveyFragment target) {
      return target.createSurveyPresenter();
    }
  }
}
