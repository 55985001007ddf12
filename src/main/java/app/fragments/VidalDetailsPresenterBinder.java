/*
 * Gives VidalDetailsFragment its VidalDrugPresenter through Moxy. The single field binding builds
 * the presenter with the fragment's createPresenter and stores it in the fragment's presenter
 * field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalDrugPresenter;

public class VidalDetailsPresenterBinder extends PresenterBinder<VidalDetailsFragment> {

	@Override
	public List<PresenterField<? super VidalDetailsFragment>> getPresenterFields() {
		List<PresenterField<? super VidalDetailsFragment>> bindings = new ArrayList<PresenterField<? super VidalDetailsFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends PresenterField<VidalDetailsFragment> {

		public PresenterBinding() {
			super("presenter", null, VidalDrugPresenter.class);
		}

		@Override
		public void bind(VidalDetailsFragment view, MvpPresenter presenter) {
			// This cast throws unless the MvpPresenter passed in is a VidalDrugPresenter.
			view.presenter = (VidalDrugPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(VidalDetailsFragment view) {
			// Construction is delegated to the fragment, so VidalDetailsFragment.createPresenter
			// chooses the presenter's dependencies rather than this binder.
			return view.createPresenter();
		}
	}
}
