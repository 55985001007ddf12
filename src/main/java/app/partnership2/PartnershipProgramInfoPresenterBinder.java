/*
 * Connects PartnershipProgramInfoFragment to its Moxy presenter. getPresenterFields returns a
 * single field description: its providePresenter hands creation to the fragment's createPresenter,
 * and its bind casts the result and writes it into the fragment's public presenter field.
 */
package app.partnership2;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.PartnershipProgramInfoPresenter;

public class PartnershipProgramInfoPresenterBinder extends PresenterBinder<PartnershipProgramInfoFragment> {
    @Override
    public List<PresenterField<? super PartnershipProgramInfoFragment>> getPresenterFields() {
        // A capacity of 1 matches the single presenter field this fragment declares.
        List<PresenterField<? super PartnershipProgramInfoFragment>> bindings = new ArrayList<>(1);
        bindings.add(new InfoPresenterProvider());
        return bindings;
    }

    public class InfoPresenterProvider extends PresenterField<PartnershipProgramInfoFragment> {

        public InfoPresenterProvider() {
            super("presenter", null, PartnershipProgramInfoPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramInfoFragment target, MvpPresenter presenter) {
            target.presenter = (PartnershipProgramInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramInfoFragment target) {
            return target.createPresenter();
        }
    }
}
