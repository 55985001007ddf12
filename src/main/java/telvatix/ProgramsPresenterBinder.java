package telvatix;

import partnership.PartnershipProgramFiltersPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.g_2;

import r1.b_2;

/**
 * Same shape as DocumentListPresenterBinder, for PartnershipFilterFragment and
 * PartnershipProgramFiltersPresenter.
 */
public class ProgramsPresenterBinder extends g_2<PartnershipFilterFragment> {

    @Override
    public List<r1.a_2<PartnershipFilterFragment>> a() {
        List<r1.a_2<PartnershipFilterFragment>> result = new ArrayList<>(1);
        result.add(new ProgramPresenterField());
        return result;
    }

    public class ProgramPresenterField extends r1.a_2<PartnershipFilterFragment> {

        public ProgramPresenterField() {
            super("presenter", b_2.LOCAL, null, PartnershipProgramFiltersPresenter.class);
        }

        @Override
        public void a(PartnershipFilterFragment target, q1.d_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = (PartnershipProgramFiltersPresenter) presenter;
        }

        @Override
        public q1.d_2<?> e(PartnershipFilterFragment target) {
            // Each call asks the fragment to build a new presenter.
            return target.createPresenter();
        }
    }
}
