/*
 * Gives SmsConfirmationFragment its SmsCodePresenter through Moxy. The single field binding builds
 * the presenter with the fragment's createPresenter and stores it in the fragment's presenter
 * field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.SmsCodePresenter;

public class SmsConfirmationPresenters extends PresenterBinder<SmsConfirmationFragment> {

	@Override
	public List<PresenterField<? super SmsConfirmationFragment>> getPresenterFields() {
		List<PresenterField<? super SmsConfirmationFragment>> bindings = new ArrayList<PresenterField<? super SmsConfirmationFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends PresenterField<SmsConfirmationFragment> {

		public PresenterBinding() {
			// The tag matches the name of the fragment field that bind assigns, and the class is
			// the type that bind casts to.
			super("presenter", null, SmsCodePresenter.class);
		}

		@Override
		public void bind(SmsConfirmationFragment view, MvpPresenter presenter) {
			// This cast throws ClassCastException if the MvpPresenter passed in is not a SmsCodePresenter.
			view.presenter = (SmsCodePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SmsConfirmationFragment view) {
			return view.createPresenter();
		}
	}
}
