/*
 * Connects Moxy to PartnershipProgramPatientsFragment's presenter through a single field spec.
 * providePresenter builds the presenter with the fragment's package-private createPresenter, and
 * bind writes it into the fragment's package-private presenter field. Both sit in this package for
 * that reason.
 */
package telvatix;

import java.util.ArrayList;
import java.util.List;

import partnership.PartnershipProgramPatientsPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PartnershipProgramPatientsPresenters extends PresenterBinder<PartnershipProgramPatientsFragment> {

    @Override
    public List<PresenterField<? super PartnershipProgramPatientsFragment>> getPresenterFields() {
        // Capacity 1 matches the single spec added below.
        List<PresenterField<? super PartnershipProgramPatientsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PartnershipProgramPatientsPresenterSpec());
        return presenters;
    }

    public class PartnershipProgramPatientsPresenterSpec extends PresenterField<PartnershipProgramPatientsFragment> {

        public PartnershipProgramPatientsPresenterSpec() {
            // The "presenter" key matches the name of the fragment field set in getPresenterFields(), and the class
            // given here must be the one cast to there.
            super("presenter", null, PartnershipProgramPatientsPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramPatientsFragment target, MvpPresenter presenter) {
            // The cast holds only when the presenter is a PartnershipProgramPatientsPresenter, the
            // class named in the constructor.
            target.presenter = (PartnershipProgramPatientsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramPatientsFragment target) {
            // The fragment builds the presenter from its program argument and host activity.
            return target.createPresenter();
        }

    }
}
