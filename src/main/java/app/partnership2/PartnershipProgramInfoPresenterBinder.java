package app.partnership2;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import presenters.PartnershipProgramInfoPresenter;

/**
 * Supplies exactly one presenter binding, for PartnershipProgramInfoFragment.
 */
public class PartnershipProgramInfoPresenterBinder extends g_2<PartnershipProgramInfoFragment> {
    @Override
    public List<a_2<PartnershipProgramInfoFragment>> a() {
        List<a_2<PartnershipProgramInfoFragment>> bindings = new ArrayList<>(1);
        bindings.add(new InfoPresenterProvider());
        return bindings;
    }

    public class InfoPresenterProvider extends a_2<PartnershipProgramInfoFragment> {

        public InfoPresenterProvider() {
            super("presenter", b_2.LOCAL, null, PartnershipProgramInfoPresenter.class);
        }

        @Override
        public void a(PartnershipProgramInfoFragment target, d_2 presenter) {
            // Writes the fragment's public presenter field. The cast throws ClassCastException for
            // any other presenter type.
            target.presenter = (PartnershipProgramInfoPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnershipProgramInfoFragment target) {
            return target.createPresenter();
        }
    }
}
