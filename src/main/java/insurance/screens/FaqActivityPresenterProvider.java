package insurance.screens;

import java.util.ArrayList;
import java.util.List;

import app.screens.FaqPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.torlenia.insurance.activities.IngosstrakhFaqActivity;

/**
 * Supplies the bindings for IngosstrakhFaqActivity. getPresenterFields() returns a new list each call, always
 * holding exactly one FaqPresenterBinding.
 */
public class FaqActivityPresenterProvider extends PresenterBinder<IngosstrakhFaqActivity> {
    @Override
    public List<PresenterField<? super IngosstrakhFaqActivity>> getPresenterFields() {
        List<PresenterField<? super IngosstrakhFaqActivity>> bindings = new ArrayList<>(1);
        bindings.add(new FaqPresenterBinding());

        return bindings;
    }

    public class FaqPresenterBinding extends PresenterField<IngosstrakhFaqActivity> {
        public FaqPresenterBinding() {
            // The "presenter" tag is the same name as the target field that bind(...) assigns below.
            super("presenter", null, FaqPresenter.class);
        }

        @Override
        public void bind(IngosstrakhFaqActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if anything other than a FaqPresenter arrives.
            target.presenter = (FaqPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IngosstrakhFaqActivity target) {
            return target.createPresenter();
        }
    }
}
