/*
 * Gives Moxy the one presenter binding of SurveyFragment: providePresenter builds a
 * SurveyDetailsPresenter from the fragment's arguments, and bind stores the presenter Moxy
 * supplies into the fragment's package-private field.
 */
package survey2;

import survey.SurveyDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SurveyFragmentBinder extends PresenterBinder<SurveyFragment> {
  @Override
  public List<PresenterField<? super SurveyFragment>> getPresenterFields() {
    List<PresenterField<? super SurveyFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends PresenterField<SurveyFragment> {
    public PresenterBinding() {
      super("presenter", null, SurveyDetailsPresenter.class);
    }

    @Override
    public void bind(SurveyFragment target, MvpPresenter presenter) {
      // Throws ClassCastException if the presenter is not a SurveyDetailsPresenter.
      target.presenter = (SurveyDetailsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SurveyFragment target) {
      return target.createSurveyPresenter();
    }
  }
}
