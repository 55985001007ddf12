/*
 * Binds a presenter to AddressInputFragment for the Moxy MVP library. The binder exposes a single
 * presenter field. Its binding has the fragment create the presenter, and later stores that
 * presenter in the fragment's presenter field.
 */
package app.address;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.AddressInputPresenter;

public class AddressInputPresenterProvider extends PresenterBinder<AddressInputFragment> {

    @Override
    public List<PresenterField<? super AddressInputFragment>> getPresenterFields() {
        List<PresenterField<? super AddressInputFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AddressInputPresenterBinding());
        return bindings;
    }

    public class AddressInputPresenterBinding extends PresenterField<AddressInputFragment> {

        public AddressInputPresenterBinding() {
            super("presenter", null, AddressInputPresenter.class);
        }

        @Override
        public void bind(AddressInputFragment host, MvpPresenter presenter) {
            // The cast expects the instance made by providePresenter; any other presenter type
            // would throw ClassCastException.
            host.presenter = (AddressInputPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddressInputFragment host) {
            return host.createPresenter();
        }
    }
}
