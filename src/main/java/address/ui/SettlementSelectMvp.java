/*
 * Tells the MVP library how to create and attach SettlementSelectFragment's presenter.
 * providePresenter builds it, and bind stores it in the fragment's public presenter field.
 */
package address.ui;

import java.util.ArrayList;
import java.util.List;

import app.screens.SettlementSearchPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

public class SettlementSelectMvp extends PresenterBinder<SettlementSelectFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super SettlementSelectFragment>> getPresenterFields() {

        List<moxy.presenter.PresenterField<? super SettlementSelectFragment>> bindings = new ArrayList<>(1);

        bindings.add(new PresenterField());

        return bindings;
    }

    public class PresenterField extends moxy.presenter.PresenterField<SettlementSelectFragment> {

        public PresenterField() {
            super("presenter", null, SettlementSearchPresenter.class);
        }

        @Override
        public void bind(SettlementSelectFragment component, MvpPresenter presenter) {
            component.presenter = (SettlementSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettlementSelectFragment component) {
            // Unlike AddressInputMvp, the fragment is not asked to build the presenter; a new one
            // is made here with no arguments.
            return new SettlementSearchPresenter();
        }
    }
}
