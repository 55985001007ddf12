package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import presenters.SignInPresenter;

/**
 * Binds LoginFragment to a SignInPresenter. There is exactly one binding, so the list has capacity
 * 1.
 */
public class ListPresenters extends g_2<LoginFragment> {

	@Override
	public List<r1.a_2<LoginFragment>> a() {
		List<r1.a_2<LoginFragment>> bindings = new ArrayList<r1.a_2<LoginFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends r1.a_2<LoginFragment> {

		public PresenterBinding() {
			super("presenter", r1.b_2.LOCAL, null, SignInPresenter.class);
		}

		@Override
		public void a(LoginFragment view, d_2 presenter) {
			// This cast throws unless the d_2 passed in is a SignInPresenter.
			view.presenter = (SignInPresenter) presenter;
		}

		@Override
		public d_2<?> e(LoginFragment view) {
			return view.createPresenter();
		}
	}
}
