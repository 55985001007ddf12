package app.ui.partnership;

import presenters.PartnershipContractPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

public class MembershipInfoPresenterProvider extends g_2<MembershipContractInfoFragment> {

	@Override
	public List<a_2<MembershipContractInfoFragment>> a() {
		List<a_2<MembershipContractInfoFragment>> list = new ArrayList<>(1);;
		list.add(new MembershipInfoPresenterBinding());
		return list;
	}
	public class MembershipInfoPresenterBinding extends a_2<MembershipContractInfoFragment> {

		public MembershipInfoPresenterBinding() {
			super("presenter", b_2.LOCAL, null, PartnershipContractPresenter.class);
		}

		@Override
		public void a(MembershipContractInfoFragment target, d_2 presenter) {
			target.presenter = (PartnershipContractPresenter) presenter;
		}

		@Override
		public d_2<?> e(MembershipContractInfoFragment target) {
			return target.createPresenter();
		}
	}
}
