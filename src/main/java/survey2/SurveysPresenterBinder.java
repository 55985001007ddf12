/*
 * Gives Moxy the one presenter binding of SurveysFragment: providePresenter asks the fragment to
 * build a SurveyListPresenter, and bind stores the presenter Moxy supplies into the fragment's
 * package-private field.
 */
package survey2;

import survey.SurveyListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SurveysPresenterBinder extends PresenterBinder<SurveysFragment> {

  @Override
  public List<PresenterField<? super SurveysFragment>> getPresenterFields() {
    List<PresenterField<? super SurveysFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends PresenterField<SurveysFragment> {
    public PresenterBinding() {
      super("presenter", null, SurveyListPresenter.class);
    }

    @Override
    public void bind(SurveysFragment target, MvpPresenter presenter) {
      target.presenter = (SurveyListPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SurveysFragment target) {
      // Each new presenter is built on the SurveysRepositoryImpl singleton.
      return target.createSurveysPresenter();
    }
  }
}
