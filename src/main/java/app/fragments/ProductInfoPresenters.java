package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import presenters.VidalDrugPresenter;

/**
 * Binds VidalDetailsFragment to a VidalDrugPresenter. There is exactly one binding, so the list
 * has capacity 1.
 */
public class ProductInfoPresenters extends g_2<VidalDetailsFragment> {

	@Override
	public List<r1.a_2<VidalDetailsFragment>> a() {
		List<r1.a_2<VidalDetailsFragment>> bindings = new ArrayList<r1.a_2<VidalDetailsFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends r1.a_2<VidalDetailsFragment> {

		public PresenterBinding() {
			super("presenter", r1.b_2.LOCAL, null, VidalDrugPresenter.class);
		}

		@Override
		public void a(VidalDetailsFragment view, d_2 presenter) {
			// This cast throws unless the d_2 passed in is a VidalDrugPresenter.
			view.presenter = (VidalDrugPresenter) presenter;
		}

		@Override
		public d_2<?> e(VidalDetailsFragment view) {
			return view.createPresenter();
		}
	}
}
