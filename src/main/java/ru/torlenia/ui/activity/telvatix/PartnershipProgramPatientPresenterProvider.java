/*
 * Connects the partnership patient screen to its presenter through Moxy. One binding obtains a
 * PartnershipProgramPatientPresenter from the activity's createPresenter and assigns it to the
 * activity's presenter field in bind.
 */
package ru.torlenia.ui.activity.telvatix;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import partnership.PartnershipProgramPatientPresenter;

public class PartnershipProgramPatientPresenterProvider extends PresenterBinder<PartnershipProgramPatientActivity> {

    @Override
    public List<PresenterField<? super PartnershipProgramPatientActivity>> getPresenterFields() {
        // The list carries exactly one binding for the activity's single presenter field.
        List<PresenterField<? super PartnershipProgramPatientActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PatientPresenterBinding());
        return bindings;
    }

    public class PatientPresenterBinding extends PresenterField<PartnershipProgramPatientActivity> {

        public PatientPresenterBinding() {
            // The tag is "presenter", the second argument is null, and the presenter class is
            // PartnershipProgramPatientPresenter.
            super("presenter", null, PartnershipProgramPatientPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramPatientActivity target, MvpPresenter presenter) {
            // Throws ClassCastException if the supplied presenter is not a
            // PartnershipProgramPatientPresenter.
            target.presenter = (PartnershipProgramPatientPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramPatientActivity partnershipProgramPatientActivity) {
            // Construction is delegated to the activity's package-private factory.
            return partnershipProgramPatientActivity.createPresenter();
        }
    }
}
