/*
 * Connects the send-request screen to its presenter through Moxy. getPresenterFields gives one
 * binding. Its providePresenter calls the activity's createPresenter, which builds the presenter
 * from the program in the intent and the API client. bind stores the presenter in the activity's
 * package-private presenter field.
 */
package ru.torlenia.ui.activity.telvatix;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import partnership.PartnershipProgramSendRequestPresenter;

public class PartnershipProgramSendRequestPresenterProvider extends PresenterBinder<PartnershipProgramSendRequestActivity> {

    @Override
    public List<PresenterField<? super PartnershipProgramSendRequestActivity>> getPresenterFields() {
        // Only one binding, for the activity's single presenter field.
        List<PresenterField<? super PartnershipProgramSendRequestActivity>> bindings = new ArrayList<>(1);
        bindings.add(new SendRequestPresenterBinding());
        return bindings;
    }

    public class SendRequestPresenterBinding extends PresenterField<PartnershipProgramSendRequestActivity> {

        public SendRequestPresenterBinding() {
            // Registers the tag "presenter" with null as the second argument and
            // PartnershipProgramSendRequestPresenter as the class.
            super("presenter", null, PartnershipProgramSendRequestPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramSendRequestActivity target, MvpPresenter presenter) {
            // Throws ClassCastException for any presenter of another type.
            target.presenter = (PartnershipProgramSendRequestPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramSendRequestActivity partnershipProgramSendRequestActivity) {
            // Requires the activity's intent to be available, because createPresenter reads the
            // program extra.
            return partnershipProgramSendRequestActivity.createPresenter();
        }
    }
}
