package telvatix;

import partnership.TrainingPresentationPresenter;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

public class TelvaTixInfoPresenters extends g_2<TelvaTixInfoFragment> {

    @Override
    public List<a_2<TelvaTixInfoFragment>> a() {
        // Single entry, because the fragment has one presenter field.
        List<a_2<TelvaTixInfoFragment>> presenters = new ArrayList<>(1);
        presenters.add(new TelvaTixInfoPresenterSpec());
        return presenters;
    }

    public class TelvaTixInfoPresenterSpec extends a_2<TelvaTixInfoFragment> {

        public TelvaTixInfoPresenterSpec() {
            // The "presenter" key matches the fragment field set in a(); the class here must agree
            // with the cast there.
            super("presenter", b_2.LOCAL, null, TrainingPresentationPresenter.class);
        }

        @Override
        public void a(TelvaTixInfoFragment target, d_2 presenter) {
            // This fragment's field is public, so the assignment works from any package.
            target.presenter = (TrainingPresentationPresenter) presenter;
        }

        @Override
        public d_2<?> e(TelvaTixInfoFragment target) {
            // The fragment builds the presenter so that the presenter gets a Context-bound
            // download controller.
            return target.createPresenter();
        }

    }
}
