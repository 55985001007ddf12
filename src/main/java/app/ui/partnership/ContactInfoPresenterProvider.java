package app.ui.partnership;

import partnership.PartnershipProgramMembershipContractCreatePresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

public class ContactInfoPresenterProvider extends g_2<ContactInfoFragment> {

	@Override
	public List<a_2<ContactInfoFragment>> a() {
		List<a_2<ContactInfoFragment>> list = new ArrayList<>(1);;
		list.add(new ContactInfoPresenterBinding());
		return list;
	}

	public class ContactInfoPresenterBinding extends a_2<ContactInfoFragment> {

		public ContactInfoPresenterBinding() {
			// "presenter" names the target field that a() assigns. The instance comes from the
			// fragment's createPresenter().
			super("presenter", b_2.LOCAL, null, PartnershipProgramMembershipContractCreatePresenter.class);
		}

		@Override
		public void a(ContactInfoFragment target, d_2 presenter) {
			// Any presenter of another type here throws ClassCastException.
			target.presenter = (PartnershipProgramMembershipContractCreatePresenter) presenter;
		}

		@Override
		public d_2<?> e(ContactInfoFragment target) {
			return target.createPresenter();
		}
	}
}
