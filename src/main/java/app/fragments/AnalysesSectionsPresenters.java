/*
 * Connects AnalysesSectionsFragment to its presenter for the Moxy library. getPresenterFields
 * exposes a single PresenterField. Its providePresenter asks the fragment to build the presenter,
 * and its bind stores the result in the fragment's presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.AnalysisSectionsPresenter;

public class AnalysesSectionsPresenters extends PresenterBinder<AnalysesSectionsFragment> {

	@Override
	public List<PresenterField<? super AnalysesSectionsFragment>> getPresenterFields() {
		List<PresenterField<? super AnalysesSectionsFragment>> bindings = new ArrayList<PresenterField<? super AnalysesSectionsFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends PresenterField<AnalysesSectionsFragment> {

		public PresenterBinding() {
			// The tag matches the name of the fragment field that bind assigns, and the class is
			// the type that bind casts to.
			super("presenter", null, AnalysisSectionsPresenter.class);
		}

		@Override
		public void bind(AnalysesSectionsFragment view, MvpPresenter presenter) {
			// This cast throws ClassCastException unless the MvpPresenter passed in is an
			// AnalysisSectionsPresenter.
			view.presenter = (AnalysisSectionsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(AnalysesSectionsFragment view) {
			return view.createPresenter();
		}
	}
}
