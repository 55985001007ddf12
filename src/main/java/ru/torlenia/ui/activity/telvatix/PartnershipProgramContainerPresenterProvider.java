/*
 * Connects the partnership-program container screen to its presenter through Moxy. The single
 * binding returned by getPresenterFields lets the activity build a PartnershipProgramPresenter in
 * providePresenter. bind then assigns that presenter to the activity's presenter field.
 */
package ru.torlenia.ui.activity.telvatix;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import partnership.PartnershipProgramPresenter;

public class PartnershipProgramContainerPresenterProvider extends PresenterBinder<PartnershipProgramContainerActivity> {

    @Override
    public List<PresenterField<? super PartnershipProgramContainerActivity>> getPresenterFields() {
        // Capacity 1 matches the one presenter field the container activity declares.
        List<PresenterField<? super PartnershipProgramContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new ContainerPresenterBinding());
        return bindings;
    }

    public class ContainerPresenterBinding extends PresenterField<PartnershipProgramContainerActivity> {

        public ContainerPresenterBinding() {
            // The tag is "presenter", the second argument is null, and PartnershipProgramPresenter
            // is the declared presenter type.
            super("presenter", null, PartnershipProgramPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramContainerActivity target, MvpPresenter presenter) {
            // The cast fails if the supplied presenter is not a
            // PartnershipProgramPresenter.
            target.presenter = (PartnershipProgramPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramContainerActivity partnershipProgramContainerActivity) {
            // Delegates creation to the activity, so whatever the activity passes to the
            // presenter's constructor is decided there.
            return partnershipProgramContainerActivity.createPresenter();
        }
    }
}
