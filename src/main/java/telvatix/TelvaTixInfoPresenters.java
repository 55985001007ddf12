/*
 * Supplies Moxy with the presenter for TelvaTixInfoFragment through one field spec.
 * providePresenter builds a TrainingPresentationPresenter with the fragment's createPresenter, and
 * bind stores it in the fragment's public presenter field.
 */
package telvatix;

import partnership.TrainingPresentationPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TelvaTixInfoPresenters extends PresenterBinder<TelvaTixInfoFragment> {

    @Override
    public List<PresenterField<? super TelvaTixInfoFragment>> getPresenterFields() {
        // Sized for its single entry.
        List<PresenterField<? super TelvaTixInfoFragment>> presenters = new ArrayList<>(1);
        presenters.add(new TelvaTixInfoPresenterSpec());
        return presenters;
    }

    public class TelvaTixInfoPresenterSpec extends PresenterField<TelvaTixInfoFragment> {

        public TelvaTixInfoPresenterSpec() {
            // The "presenter" key matches the fragment field set in getPresenterFields(); the class here must agree
            // with the cast there.
            super("presenter", null, TrainingPresentationPresenter.class);
        }

        @Override
        public void bind(TelvaTixInfoFragment target, MvpPresenter presenter) {
            // The cast holds only when the presenter is of the class named in the constructor.
            target.presenter = (TrainingPresentationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TelvaTixInfoFragment target) {
            // The fragment supplies the download controller and resource helper.
            return target.createPresenter();
        }

    }
}
