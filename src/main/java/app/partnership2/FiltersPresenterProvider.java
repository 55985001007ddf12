package app.partnership2;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import app.presenters.PartnershipProgramPresenter;

public class FiltersPresenterProvider extends g_2<PartnershipProgramFragment> {

    @Override
    public List<a_2<PartnershipProgramFragment>> a() {
        List<a_2<PartnershipProgramFragment>> result = new ArrayList<>(1);
        result.add(new FiltersPresenterBinding());
        return result;
    }

    /**
     * Fills PartnershipProgramFragment.presenter, so that field cannot be private; e() takes the
     * instance from the fragment's providePresenter().
     */
    public class FiltersPresenterBinding extends a_2<PartnershipProgramFragment> {

        public FiltersPresenterBinding() {
            // The string equals the name of the field being filled.
            super("presenter", b_2.LOCAL, null, PartnershipProgramPresenter.class);
        }

        @Override
        public void a(PartnershipProgramFragment fragment, d_2 presenter) {
            fragment.presenter = (PartnershipProgramPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnershipProgramFragment fragment) {
            return fragment.providePresenter();
        }

    }

}
