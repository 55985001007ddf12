package ru.torlenia.activities;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.NewsDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsPresenterProvider extends PresenterBinder<NewsDetailsActivity> {

  @Override
  public List<PresenterField<? super NewsDetailsActivity>> getPresenterFields() {
    // Only the presenter field is bound, so the list is sized for one entry.
    List<PresenterField<? super NewsDetailsActivity>> bindings = new ArrayList<>(1);
    bindings.add(new NewsDetailsPresenterField());
    return bindings;
  }

  /**
   * Binds field "presenter" in the activity to the presenter created by createPresenter.
   */
  public class NewsDetailsPresenterField extends PresenterField<NewsDetailsActivity> {
    public NewsDetailsPresenterField() {
      // The field name "presenter" matches the field assigned in bind(), which casts to
      // NewsDetailsPresenter.
      super("presenter", null, NewsDetailsPresenter.class);
    }

    @Override
    public void bind(NewsDetailsActivity activity, MvpPresenter presenter) {
      activity.presenter = (NewsDetailsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NewsDetailsActivity activity) {
      return activity.createPresenter();
    }
  }
}
