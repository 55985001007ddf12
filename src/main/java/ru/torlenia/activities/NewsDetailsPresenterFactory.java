/*
 * Tells Moxy how to supply the presenter for NewsDetailsActivity: getPresenterFields returns a
 * single binding, which asks the activity to create the presenter and then writes it into the
 * activity's presenter field.
 */
package ru.torlenia.activities;

import java.util.ArrayList;
import java.util.List;

import presenters.NewsDetailsPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewsDetailsPresenterFactory extends PresenterBinder<NewsDetailsActivity> {

	@Override
	public List<PresenterField<? super NewsDetailsActivity>> getPresenterFields() {
		List<PresenterField<? super NewsDetailsActivity>> bindings = new ArrayList<PresenterField<? super NewsDetailsActivity>>(1);
		bindings.add(new NewsDetailsPresenterBinding());
		return bindings;
	}

	public class NewsDetailsPresenterBinding extends PresenterField<NewsDetailsActivity> {

		public NewsDetailsPresenterBinding() {
			super("presenter", null, NewsDetailsPresenter.class);
		}

		@Override
		public MvpPresenter<?> providePresenter(NewsDetailsActivity newsDetailsActivity) {
			return newsDetailsActivity.providePresenter();
		}

		@Override
		public void bind(NewsDetailsActivity newsDetailsActivity, MvpPresenter presenter) {
			// The cast throws ClassCastException if the presenter passed in is not a
			// NewsDetailsPresenter.
			newsDetailsActivity.presenter = (NewsDetailsPresenter) presenter;
		}
	}
}
