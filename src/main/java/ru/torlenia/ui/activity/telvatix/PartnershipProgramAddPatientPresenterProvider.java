/*
 * Connects the add-patient screen to its presenter through Moxy. getPresenterFields hands Moxy a
 * single binding. That binding's providePresenter asks the activity to build a
 * CreatePatientPresenter, and bind stores the resulting presenter in the activity's presenter
 * field.
 */
package ru.torlenia.ui.activity.telvatix;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import partnership.CreatePatientPresenter;

public class PartnershipProgramAddPatientPresenterProvider extends PresenterBinder<PartnershipProgramAddPatientActivity> {

    @Override
    public List<PresenterField<? super PartnershipProgramAddPatientActivity>> getPresenterFields() {
        // The list holds exactly one entry because the activity exposes one presenter field.
        List<PresenterField<? super PartnershipProgramAddPatientActivity>> bindings = new ArrayList<>(1);
        bindings.add(new AddPatientPresenterBinding());
        return bindings;
    }

    public class AddPatientPresenterBinding extends PresenterField<PartnershipProgramAddPatientActivity> {

        public AddPatientPresenterBinding() {
            // Registers the binding under the tag "presenter" with null as the second argument,
            // declaring CreatePatientPresenter as the presenter class.
            super("presenter", null, CreatePatientPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramAddPatientActivity target, MvpPresenter presenter) {
            // The cast fails if the supplied presenter is not a
            // CreatePatientPresenter.
            target.presenter = (CreatePatientPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramAddPatientActivity partnershipProgramAddPatientActivity) {
            // Construction is left to the activity, so the presenter's constructor arguments come
            // from the activity's own state.
            return partnershipProgramAddPatientActivity.createPresenter();
        }
    }
}
