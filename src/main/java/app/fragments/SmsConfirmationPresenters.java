package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import presenters.SmsCodePresenter;

/**
 * Supplies the presenter bindings for SmsConfirmationFragment. There is exactly one binding, so
 * the list is created with capacity 1.
 */
public class SmsConfirmationPresenters extends g_2<SmsConfirmationFragment> {

	@Override
	public List<r1.a_2<SmsConfirmationFragment>> a() {
		List<r1.a_2<SmsConfirmationFragment>> bindings = new ArrayList<r1.a_2<SmsConfirmationFragment>>(1);
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends r1.a_2<SmsConfirmationFragment> {

		public PresenterBinding() {
			super("presenter", r1.b_2.LOCAL, null, SmsCodePresenter.class);
		}

		@Override
		public void a(SmsConfirmationFragment view, d_2 presenter) {
			// This cast throws ClassCastException if the d_2 passed in is not a SmsCodePresenter.
			view.presenter = (SmsCodePresenter) presenter;
		}

		@Override
		public d_2<?> e(SmsConfirmationFragment view) {
			return view.createPresenter();
		}
	}
}
