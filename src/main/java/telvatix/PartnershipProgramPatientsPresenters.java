package telvatix;

import java.util.ArrayList;
import java.util.List;

import partnership.PartnershipProgramPatientsPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * One entry per presenter field of the fragment; this fragment has only the presenter field, so
 * the list is sized 1.
 */
public class PartnershipProgramPatientsPresenters extends g_2<PartnershipProgramPatientsFragment> {

    @Override
    public List<a_2<PartnershipProgramPatientsFragment>> a() {
        List<a_2<PartnershipProgramPatientsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PartnershipProgramPatientsPresenterSpec());
        return presenters;
    }

    public class PartnershipProgramPatientsPresenterSpec extends a_2<PartnershipProgramPatientsFragment> {

        public PartnershipProgramPatientsPresenterSpec() {
            // The "presenter" key matches the name of the fragment field set in a(), and the class
            // given here must be the one cast to there.
            super("presenter", b_2.LOCAL, null, PartnershipProgramPatientsPresenter.class);
        }

        @Override
        public void a(PartnershipProgramPatientsFragment target, d_2 presenter) {
            // The cast throws ClassCastException if the supplied instance is not the class named
            // in the constructor.
            target.presenter = (PartnershipProgramPatientsPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnershipProgramPatientsFragment target) {
            // Building the presenter is left to the fragment, which holds the program argument and
            // the host activity it needs.
            return target.createPresenter();
        }

    }
}
