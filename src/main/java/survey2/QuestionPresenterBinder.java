package survey2;

import survey.SurveyQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Supplies the single binding that fills SurveyFragment2.presenter, which must be a field this
 * class in the same package can assign.
 */
public class QuestionPresenterBinder extends PresenterBinder<SurveyFragment2> {
  @Override
  public List<PresenterField<? super SurveyFragment2>> getPresenterFields() {
    List<PresenterField<? super SurveyFragment2>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends PresenterField<SurveyFragment2> {
    public PresenterBinding() {
      super("presenter", null, SurveyQuestionPresenter.class);
    }

    @Override
    public void bind(SurveyFragment2 target, MvpPresenter presenter) {
      // Any presenter other than a SurveyQuestionPresenter fails here with ClassCastException.
      target.presenter = (SurveyQuestionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SurveyFragment2 target) {
      return target.createPresenter();
    }
  }
}
