package app.partnership2;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import app.presenters.PartnershipProgramPatientsPresenter;

public class PartnershipListProvider extends g_2<PartnershipProgramPatientsFragment> {

    @Override
    public List<a_2<PartnershipProgramPatientsFragment>> a() {
        List<a_2<PartnershipProgramPatientsFragment>> result = new ArrayList<>(1);
        result.add(new ListPresenterBinding());
        return result;
    }

    /**
     * Fills PartnershipProgramPatientsFragment.presenter, so that field cannot be private; e()
     * builds the instance with the fragment's createPresenter().
     */
    public class ListPresenterBinding extends a_2<PartnershipProgramPatientsFragment> {

        public ListPresenterBinding() {
            // The string equals the name of the field being filled.
            super("presenter", b_2.LOCAL, null, PartnershipProgramPatientsPresenter.class);
        }

        @Override
        public void a(PartnershipProgramPatientsFragment fragment, d_2 presenter) {
            fragment.presenter = (PartnershipProgramPatientsPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnershipProgramPatientsFragment fragment) {
            return fragment.createPresenter();
        }

    }

}
