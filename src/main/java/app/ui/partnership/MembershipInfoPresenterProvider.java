/*
 * Moxy binder that declares the one presenter field of MembershipContractInfoFragment.
 * providePresenter gets the instance from the fragment's createPresenter, and bind casts it and
 * stores it in the fragment's package-private presenter field, so this binder must stay in the
 * fragment's package.
 */
package app.ui.partnership;

import presenters.PartnershipContractPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MembershipInfoPresenterProvider extends PresenterBinder<MembershipContractInfoFragment> {

	@Override
	public List<PresenterField<? super MembershipContractInfoFragment>> getPresenterFields() {
		List<PresenterField<? super MembershipContractInfoFragment>> list = new ArrayList<>(1);;
		list.add(new MembershipInfoPresenterBinding());
		return list;
	}
	public class MembershipInfoPresenterBinding extends PresenterField<MembershipContractInfoFragment> {

		public MembershipInfoPresenterBinding() {
			super("presenter", null, PartnershipContractPresenter.class);
		}

		@Override
		public void bind(MembershipContractInfoFragment target, MvpPresenter presenter) {
			target.presenter = (PartnershipContractPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MembershipContractInfoFragment target) {
			return target.createPresenter();
		}
	}
}
