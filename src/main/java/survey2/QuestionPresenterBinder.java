/*
 * Registers one PresenterField with Moxy for SurveyQuestionFragment: Moxy creates the presenter
 * through providePresenter, which delegates to the fragment's createPresenter, and hands the
 * result back through bind.
 */
package survey2;

import survey.SurveyQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Supplies the single binding that fills SurveyQuestionFragment.presenter, which must be a field this
 * class in the same package can assign.
 */
public class QuestionPresenterBinder extends PresenterBinder<SurveyQuestionFragment> {
  @Override
  public List<PresenterField<? super SurveyQuestionFragment>> getPresenterFields() {
    List<PresenterField<? super SurveyQuestionFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends PresenterField<SurveyQuestionFragment> {
    public PresenterBinding() {
      // The field is tagged "presenter", has no presenter id and expects a
      // SurveyQuestionPresenter.
      super("presenter", null, SurveyQuestionPresenter.class);
    }

    @Override
    public void bind(SurveyQuestionFragment target, MvpPresenter presenter) {
      // The cast throws if Moxy passes a presenter of any other class.
      target.presenter = (SurveyQuestionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SurveyQuestionFragment target) {
      return target.createPresenter();
    }
  }
}
