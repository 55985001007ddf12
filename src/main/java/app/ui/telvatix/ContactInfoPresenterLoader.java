/*
 * Links MembershipContractContactInfoPresenter to ContactInfoFragment for Moxy.
 * getPresenterFields() reports a single binding, whose providePresenter() builds the presenter
 * through the fragment's createPresenter(). Its bind() then stores that presenter in the
 * fragment's package-private presenter field.
 */
package app.ui.telvatix;

import app.mvp.partnership.MembershipContractContactInfoPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoPresenterLoader extends PresenterBinder<ContactInfoFragment> {

    @Override
    public List<PresenterField<? super ContactInfoFragment>> getPresenterFields() {

        // The capacity is 1 because exactly one presenter field is registered.
        List<PresenterField<? super ContactInfoFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new ContactInfoPresenterBinding());
        return presenterBindings;
    }

    public class ContactInfoPresenterBinding extends PresenterField<ContactInfoFragment> {

        public ContactInfoPresenterBinding() {
            // The binding name "presenter" matches the host field that getPresenterFields() assigns.
            super("presenter", null, MembershipContractContactInfoPresenter.class);
        }

        @Override
        public void bind(final ContactInfoFragment host, MvpPresenter presenter) {
            // The cast holds as long as providePresenter() is the source, since createPresenter()
            // returns this type.
            host.presenter = (MembershipContractContactInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final ContactInfoFragment host) {
            // Building the presenter is left to the fragment, so its dependencies are chosen in
            // one place.
            return host.createPresenter();
        }
    }
}
