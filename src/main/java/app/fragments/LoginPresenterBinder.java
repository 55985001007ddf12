/*
 * Gives LoginFragment its SignInPresenter through Moxy. The single field binding builds the
 * presenter with the fragment's createPresenter and stores it in the fragment's presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.SignInPresenter;

public class LoginPresenterBinder extends PresenterBinder<LoginFragment> {

	@Override
	public List<PresenterField<? super LoginFragment>> getPresenterFields() {
		List<PresenterField<? super LoginFragment>> bindings = new ArrayList<PresenterField<? super LoginFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends PresenterField<LoginFragment> {

		public PresenterBinding() {
			super("presenter", null, SignInPresenter.class);
		}

		@Override
		public void bind(LoginFragment view, MvpPresenter presenter) {
			// This cast throws unless the MvpPresenter passed in is a SignInPresenter.
			view.presenter = (SignInPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(LoginFragment view) {
			// Construction is delegated to the fragment, so LoginFragment.createPresenter chooses
			// the presenter's dependencies rather than this binder.
			return view.createPresenter();
		}
	}
}
