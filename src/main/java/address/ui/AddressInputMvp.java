/*
 * Tells the MVP library how to create and attach AddressInputFragment's single presenter. The
 * presenter is built through the fragment's createPresenter, so it receives the settlement
 * argument, and bind writes it into the fragment's public presenter field.
 */
package address.ui;

import java.util.ArrayList;
import java.util.List;

import app.screens.RegistrationAddressPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

public class AddressInputMvp extends PresenterBinder<AddressInputFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super AddressInputFragment>> getPresenterFields() {

        List<moxy.presenter.PresenterField<? super AddressInputFragment>> bindings = new ArrayList<>(1);

        bindings.add(new PresenterField());

        return bindings;
    }

    public class PresenterField extends moxy.presenter.PresenterField<AddressInputFragment> {

        public PresenterField() {
            // Passes the field name, a null tag and the presenter class.
            super("presenter", null, RegistrationAddressPresenter.class);
        }

        @Override
        public void bind(AddressInputFragment component, MvpPresenter presenter) {
            component.presenter = (RegistrationAddressPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddressInputFragment component) {
            return component.createPresenter();
        }
    }
}
