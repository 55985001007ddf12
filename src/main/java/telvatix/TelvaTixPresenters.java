package telvatix;

import partnership.TelvaTixListPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Single-entry binding list, because the fragment declares one presenter field.
 */
public class TelvaTixPresenters extends g_2<TelvaTixFragment> {

    @Override
    public List<a_2<TelvaTixFragment>> a() {
        List<a_2<TelvaTixFragment>> presenters = new ArrayList<>(1);
        presenters.add(new TelvaTixPresenterSpec());
        return presenters;
    }

    public class TelvaTixPresenterSpec extends a_2<TelvaTixFragment> {

        public TelvaTixPresenterSpec() {
            // The "presenter" key matches the fragment field written in a(); the class passed here
            // must agree with the cast there.
            super("presenter", b_2.LOCAL, null, TelvaTixListPresenter.class);
        }

        @Override
        public void a(TelvaTixFragment target, d_2 presenter) {
            // The field is package-private, so this class must stay in the fragment's package to
            // assign it.
            target.presenter = (TelvaTixListPresenter) presenter;
        }

        @Override
        public d_2<?> e(TelvaTixFragment target) {
            // The fragment builds the presenter so that its dependencies come from the fragment.
            return target.createPresenter();
        }

    }
}
