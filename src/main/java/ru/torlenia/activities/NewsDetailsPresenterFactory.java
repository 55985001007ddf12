package ru.torlenia.activities;

import java.util.ArrayList;
import java.util.List;

import presenters.NewsDetailsPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

public class NewsDetailsPresenterFactory extends g_2<NewsDetailsActivity> {

	@Override
	public List<a_2<NewsDetailsActivity>> a() {
		// The list is sized for its single entry, the presenter binding for NewsDetailsActivity.
		List<a_2<NewsDetailsActivity>> bindings = new ArrayList<a_2<NewsDetailsActivity>>(1);
		bindings.add(new NewsDetailsPresenterBinding());
		return bindings;
	}

	public class NewsDetailsPresenterBinding extends a_2<NewsDetailsActivity> {

		public NewsDetailsPresenterBinding() {
			// The instance comes from providePresenter().
			super("presenter", b_2.LOCAL, null, NewsDetailsPresenter.class);
		}

		@Override
		public d_2<?> e(NewsDetailsActivity newsDetailsActivity) {
			return newsDetailsActivity.providePresenter();
		}

		@Override
		public void a(NewsDetailsActivity newsDetailsActivity, d_2 presenter) {
			// The cast throws ClassCastException if another presenter type arrives.
			newsDetailsActivity.presenter = (NewsDetailsPresenter) presenter;
		}
	}
}
