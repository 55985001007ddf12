package address.ui;

import java.util.ArrayList;
import java.util.List;

import app.screens.SettlementSearchPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Declares a single binding, which fills the fragment's public presenter field.
 */
public class SettlementSelectMvp extends g_2<SettlementSelectFragment> {

    @Override
    public List<a_2<SettlementSelectFragment>> a() {

        List<a_2<SettlementSelectFragment>> bindings = new ArrayList<>(1);

        bindings.add(new PresenterField());

        return bindings;
    }

    public class PresenterField extends a_2<SettlementSelectFragment> {

        public PresenterField() {
            super("presenter", b_2.LOCAL, null, SettlementSearchPresenter.class);
        }

        @Override
        public void a(SettlementSelectFragment component, d_2 presenter) {
            // The cast requires the supplied presenter to be a SettlementSearchPresenter.
            component.presenter = (SettlementSearchPresenter) presenter;
        }

        @Override
        public d_2<?> e(SettlementSelectFragment component) {
            // The presenter needs no fragment input, so newInstance sets no arguments.
            return new SettlementSearchPresenter();
        }
    }
}
