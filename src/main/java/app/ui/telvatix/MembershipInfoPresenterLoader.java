package app.ui.telvatix;

import app.mvp.membership.MembershipContractInfoPresenter;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding that puts a MembershipContractInfoPresenter into
 * MembershipInfoFragment.presenter.
 */
public class MembershipInfoPresenterLoader extends g_2<MembershipInfoFragment> {

    @Override
    public List<a_2<MembershipInfoFragment>> a() {

        List<a_2<MembershipInfoFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new MembershipInfoPresenterBinding());
        return presenterBindings;
    }

    public class MembershipInfoPresenterBinding extends a_2<MembershipInfoFragment> {

        public MembershipInfoPresenterBinding() {
            // The binding name "presenter" matches the host field that a() assigns.
            super("presenter", b_2.LOCAL, null, MembershipContractInfoPresenter.class);
        }

        @Override
        public void a(final MembershipInfoFragment host, d_2 presenter) {
            // The cast holds only while this binding creates and receives
            // MembershipContractInfoPresenter instances.
            host.presenter = (MembershipContractInfoPresenter) presenter;
        }

        @Override
        public d_2<?> e(final MembershipInfoFragment host) {
            // Creation is left to the fragment, because the presenter needs its arguments and a
            // Context.
            return host.createPresenter();
        }
    }
}
