package insurance.screens;

import java.util.ArrayList;
import java.util.List;

import app.screens.FaqPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import ru.torlenia.insurance.activities.IngosstrakhFaqActivity;

/**
 * Supplies the bindings for IngosstrakhFaqActivity. a() returns a new list each call, always
 * holding exactly one FaqPresenterBinding.
 */
public class FaqActivityPresenterProvider extends g_2<IngosstrakhFaqActivity> {
    @Override
    public List<a_2<IngosstrakhFaqActivity>> a() {
        List<a_2<IngosstrakhFaqActivity>> bindings = new ArrayList<>(1);
        bindings.add(new FaqPresenterBinding());

        return bindings;
    }

    public class FaqPresenterBinding extends a_2<IngosstrakhFaqActivity> {
        public FaqPresenterBinding() {
            // The "presenter" tag is the same name as the target field that a(...) assigns below.
            super("presenter", b_2.LOCAL, null, FaqPresenter.class);
        }

        @Override
        public void a(IngosstrakhFaqActivity target, d_2 presenter) {
            // The cast throws ClassCastException if anything other than a FaqPresenter arrives.
            target.presenter = (FaqPresenter)presenter;
        }

        @Override
        public d_2<?> e(IngosstrakhFaqActivity target) {
            return target.createPresenter();
        }
    }
}
