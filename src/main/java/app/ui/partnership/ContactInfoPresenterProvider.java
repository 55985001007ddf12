/*
 * Moxy binder declaring the one presenter field of ContactInfoFragment. bind casts the
 * MvpPresenter it receives and writes the fragment's package-private field, so the binder and the
 * fragment must stay in the same package.
 */
package app.ui.partnership;

import partnership.PartnershipProgramMembershipContractCreatePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactInfoPresenterProvider extends PresenterBinder<ContactInfoFragment> {

	@Override
	public List<PresenterField<? super ContactInfoFragment>> getPresenterFields() {
		List<PresenterField<? super ContactInfoFragment>> list = new ArrayList<>(1);;
		list.add(new ContactInfoPresenterBinding());
		return list;
	}

	public class ContactInfoPresenterBinding extends PresenterField<ContactInfoFragment> {

		public ContactInfoPresenterBinding() {
			// "presenter" names the target field that getPresenterFields() assigns. The instance comes from the
			// fragment's createPresenter().
			super("presenter", null, PartnershipProgramMembershipContractCreatePresenter.class);
		}

		@Override
		public void bind(ContactInfoFragment target, MvpPresenter presenter) {
			// The cast throws ClassCastException if a presenter of another class arrives here;
			// providePresenter supplies the matching type.
			target.presenter = (PartnershipProgramMembershipContractCreatePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ContactInfoFragment target) {
			return target.createPresenter();
		}
	}
}
