/*
 * Binds the single presenter of PartnershipProgramPatientsFragment for Moxy. getPresenterFields
 * returns one ListPresenterBinding; Moxy asks it for an instance through the fragment's
 * createPresenter, then calls bind so the fragment's presenter field points at that instance.
 */
package app.partnership2;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import app.presenters.PartnershipProgramPatientsPresenter;

public class PartnershipListProvider extends PresenterBinder<PartnershipProgramPatientsFragment> {

    @Override
    public List<PresenterField<? super PartnershipProgramPatientsFragment>> getPresenterFields() {
        // There is one binding only, so the list is sized 1.
        List<PresenterField<? super PartnershipProgramPatientsFragment>> result = new ArrayList<>(1);
        result.add(new ListPresenterBinding());
        return result;
    }

    /**
     * Fills PartnershipProgramPatientsFragment.presenter, so that field cannot be private; providePresenter()
     * builds the instance with the fragment's createPresenter().
     */
    public class ListPresenterBinding extends PresenterField<PartnershipProgramPatientsFragment> {

        public ListPresenterBinding() {
            // The tag "presenter" and PartnershipProgramPatientsPresenter.class describe this
            // field to Moxy.
            super("presenter", null, PartnershipProgramPatientsPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramPatientsFragment fragment, MvpPresenter presenter) {
            // The cast matches the presenter class given to super above.
            fragment.presenter = (PartnershipProgramPatientsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramPatientsFragment fragment) {
            return fragment.createPresenter();
        }

    }

}
