package app.partnership2;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import app.presenters.TelvaTixPresenter2;

public class PartnershipDetailProvider extends g_2<TelvaTixFragment> {

    @Override
    public List<a_2<TelvaTixFragment>> a() {
        List<a_2<TelvaTixFragment>> result = new ArrayList<>(1);
        result.add(new DetailPresenterBinding());
        return result;
    }

    /**
     * Fills TelvaTixFragment.presenter, so that field cannot be private; e() builds the
     * instance with the fragment's createPresenter().
     */
    public class DetailPresenterBinding extends a_2<TelvaTixFragment> {

        public DetailPresenterBinding() {
            // The string equals the name of the field being filled.
            super("presenter", b_2.LOCAL, null, TelvaTixPresenter2.class);
        }

        @Override
        public void a(TelvaTixFragment fragment, d_2 presenter) {
            fragment.presenter = (TelvaTixPresenter2) presenter;
        }

        @Override
        public d_2<?> e(TelvaTixFragment fragment) {
            return fragment.createPresenter();
        }

    }

}
