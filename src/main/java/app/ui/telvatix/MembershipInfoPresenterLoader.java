/*
 * Links MembershipContractInfoPresenter to MembershipInfoFragment for Moxy. getPresenterFields()
 * reports one binding, whose providePresenter() gets the presenter from the fragment's
 * createPresenter(). Its bind() casts that presenter and stores it in the fragment's
 * package-private presenter field.
 */
package app.ui.telvatix;

import app.mvp.membership.MembershipContractInfoPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class MembershipInfoPresenterLoader extends PresenterBinder<MembershipInfoFragment> {

    @Override
    public List<PresenterField<? super MembershipInfoFragment>> getPresenterFields() {

        // The capacity is 1 because this fragment has exactly one presenter field.
        List<PresenterField<? super MembershipInfoFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new MembershipInfoPresenterBinding());
        return presenterBindings;
    }

    public class MembershipInfoPresenterBinding extends PresenterField<MembershipInfoFragment> {

        public MembershipInfoPresenterBinding() {
            // The binding name "presenter" matches the host field that getPresenterFields() assigns.
            super("presenter", null, MembershipContractInfoPresenter.class);
        }

        @Override
        public void bind(final MembershipInfoFragment host, MvpPresenter presenter) {
            // The cast holds as long as providePresenter() is the source, since createPresenter()
            // returns this type.
            host.presenter = (MembershipContractInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final MembershipInfoFragment host) {
            // Delegates to the fragment, which reads its arguments and context to build the
            // presenter.
            return host.createPresenter();
        }
    }
}
