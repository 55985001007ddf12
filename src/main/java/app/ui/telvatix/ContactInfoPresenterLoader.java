package app.ui.telvatix;

import app.mvp.partnership.MembershipContractContactInfoPresenter;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding that puts a MembershipContractContactInfoPresenter into
 * ContactInfoFragment.presenter.
 */
public class ContactInfoPresenterLoader extends g_2<ContactInfoFragment> {

    @Override
    public List<a_2<ContactInfoFragment>> a() {

        List<a_2<ContactInfoFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ContactInfoPresenterBinding());
        return presenterBindings;
    }

    public class ContactInfoPresenterBinding extends a_2<ContactInfoFragment> {

        public ContactInfoPresenterBinding() {
            // The binding name "presenter" matches the host field that a() assigns.
            super("presenter", b_2.LOCAL, null, MembershipContractContactInfoPresenter.class);
        }

        @Override
        public void a(final ContactInfoFragment host, d_2 presenter) {
            // The cast holds only while this binding creates and receives
            // MembershipContractContactInfoPresenter instances.
            host.presenter = (MembershipContractContactInfoPresenter) presenter;
        }

        @Override
        public d_2<?> e(final ContactInfoFragment host) {
            // Creation is left to the fragment, which passes in the API client and session
            // instances.
            return host.createPresenter();
        }
    }
}
