/*
 * Supplies Moxy with one presenter binding for SettlementSelectFragment, which creates a new
 * SettlementSelectPresenter and writes it into the fragment's public presenter field.
 */
package app.address;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.SettlementSelectPresenter;

public class SettlementSelectPresenterProvider extends PresenterBinder<SettlementSelectFragment> {

    @Override
    public List<PresenterField<? super SettlementSelectFragment>> getPresenterFields() {
        List<PresenterField<? super SettlementSelectFragment>> bindings = new ArrayList<>(1);
        bindings.add(new SettlementSelectPresenterBinding());
        return bindings;
    }

    public class SettlementSelectPresenterBinding extends PresenterField<SettlementSelectFragment> {

        public SettlementSelectPresenterBinding() {
            // Registers under the tag "presenter" with no presenter id, for the
            // SettlementSelectPresenter class.
            super("presenter", null, SettlementSelectPresenter.class);
        }

        @Override
        public void bind(SettlementSelectFragment host, MvpPresenter presenter) {
            host.presenter = (SettlementSelectPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettlementSelectFragment host) {
            // Unlike the address screen, nothing is taken from the host, so the fragment needs no
            // arguments.
            return new SettlementSelectPresenter();
        }
    }
}
