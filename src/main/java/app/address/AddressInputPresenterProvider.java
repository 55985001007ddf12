package app.address;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import e2.d_2;
import e2.g_2;
import presenters.AddressInputPresenter;

public class AddressInputPresenterProvider extends g_2<AddressInputFragment> {

    @Override
    public List<a_2<AddressInputFragment>> a() {
        List<a_2<AddressInputFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AddressInputPresenterBinding());
        return bindings;
    }

    public class AddressInputPresenterBinding extends a_2<AddressInputFragment> {

        public AddressInputPresenterBinding() {
            super("presenter", b_2.LOCAL, null, AddressInputPresenter.class);
        }

        @Override
        public void a(AddressInputFragment host, d_2 presenter) {
            host.presenter = (AddressInputPresenter) presenter;
        }

        @Override
        public d_2<?> e(AddressInputFragment host) {
            return host.createPresenter();
        }
    }
}
