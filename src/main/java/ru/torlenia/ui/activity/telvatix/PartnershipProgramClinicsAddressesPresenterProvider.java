/*
 * Connects the clinic-addresses screen to its presenter through Moxy. getPresenterFields returns
 * one binding. Its providePresenter has the activity create a ClinicAddressesPresenter, and its
 * bind writes that presenter into the activity's presenter field so the screen can forward user
 * actions to it.
 */
package ru.torlenia.ui.activity.telvatix;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import partnership.ClinicAddressesPresenter;

public class PartnershipProgramClinicsAddressesPresenterProvider extends PresenterBinder<PartnershipProgramClinicsAddressesActivity> {

    @Override
    public List<PresenterField<? super PartnershipProgramClinicsAddressesActivity>> getPresenterFields() {
        // Sized for the single binding added below, since the activity has one presenter field.
        List<PresenterField<? super PartnershipProgramClinicsAddressesActivity>> bindings = new ArrayList<>(1);
        bindings.add(new ClinicsAddressesPresenterBinding());
        return bindings;
    }

    public class ClinicsAddressesPresenterBinding extends PresenterField<PartnershipProgramClinicsAddressesActivity> {

        public ClinicsAddressesPresenterBinding() {
            // Uses the tag "presenter" with null as the second argument and names
            // ClinicAddressesPresenter as the class the field holds.
            super("presenter", null, ClinicAddressesPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramClinicsAddressesActivity target, MvpPresenter presenter) {
            // The cast fails if the supplied presenter is not a
            // ClinicAddressesPresenter.
            target.presenter = (ClinicAddressesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramClinicsAddressesActivity partnershipProgramClinicsAddressesActivity) {
            // Calls the activity's package-private factory, which this class can reach only
            // because it shares the activity's package.
            return partnershipProgramClinicsAddressesActivity.createPresenter();
        }
    }
}
