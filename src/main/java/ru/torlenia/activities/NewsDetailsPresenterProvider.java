package ru.torlenia.activities;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import presenters.NewsDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsPresenterProvider extends g_2<NewsDetailsActivity> {

  @Override
  public List<a_2<NewsDetailsActivity>> a() {
    // Only the presenter field is bound, so the list is sized for one entry.
    List<a_2<NewsDetailsActivity>> bindings = new ArrayList<>(1);
    bindings.add(new NewsDetailsPresenterField());
    return bindings;
  }

  /**
   * Binds field "presenter" in the activity to the presenter created by createPresenter.
   */
  public class NewsDetailsPresenterField extends a_2<NewsDetailsActivity> {
    public NewsDetailsPresenterField() {
      // The field name "presenter" matches the field assigned in a(), which casts to
      // NewsDetailsPresenter.
      super("presenter", b_2.LOCAL, null, NewsDetailsPresenter.class);
    }

    @Override
    public void a(NewsDetailsActivity activity, d_2 presenter) {
      activity.presenter = (NewsDetailsPresenter) presenter;
    }

    @Override
    public d_2<?> e(NewsDetailsActivity activity) {
      return activity.createPresenter();
    }
  }
}
