package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import presenters.AnalysisSectionsPresenter;

/**
 * Supplies the presenter bindings for AnalysesSectionsFragment. There is exactly one binding, so
 * the list has capacity 1.
 */
public class AnalysesSectionsPresenters extends g_2<AnalysesSectionsFragment> {

	@Override
	public List<r1.a_2<AnalysesSectionsFragment>> a() {
		List<r1.a_2<AnalysesSectionsFragment>> bindings = new ArrayList<r1.a_2<AnalysesSectionsFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends r1.a_2<AnalysesSectionsFragment> {

		public PresenterBinding() {
			super("presenter", r1.b_2.LOCAL, null, AnalysisSectionsPresenter.class);
		}

		@Override
		public void a(AnalysesSectionsFragment view, d_2 presenter) {
			// This cast throws ClassCastException unless the d_2 passed in is an
			// AnalysisSectionsPresenter.
			view.presenter = (AnalysisSectionsPresenter) presenter;
		}

		@Override
		public d_2<?> e(AnalysesSectionsFragment view) {
			return view.createPresenter();
		}
	}
}
