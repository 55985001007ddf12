package address.ui;

import java.util.ArrayList;
import java.util.List;

import app.screens.RegistrationAddressPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Declares a single binding, which fills the fragment's public presenter field.
 */
public class AddressInputMvp extends g_2<AddressInputFragment> {

    @Override
    public List<a_2<AddressInputFragment>> a() {

        List<a_2<AddressInputFragment>> bindings = new ArrayList<>(1);

        bindings.add(new PresenterField());

        return bindings;
    }

    public class PresenterField extends a_2<AddressInputFragment> {

        public PresenterField() {
            super("presenter", b_2.LOCAL, null, RegistrationAddressPresenter.class);
        }

        @Override
        public void a(AddressInputFragment component, d_2 presenter) {
            // The cast requires the supplied presenter to be a RegistrationAddressPresenter.
            component.presenter = (RegistrationAddressPresenter) presenter;
        }

        @Override
        public d_2<?> e(AddressInputFragment component) {
            // Creation reads the fragment arguments, so the fragment must be built through
            // newInstance.
            return component.createPresenter();
        }
    }
}
