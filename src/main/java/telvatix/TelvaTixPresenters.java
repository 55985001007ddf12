/*
 * Lets Moxy attach a TelvaTixListPresenter to TelvaTixFragment. The single field spec builds the
 * presenter through the fragment's package-private createPresenter, and bind writes it into the
 * package-private presenter field.
 */
package telvatix;

import partnership.TelvaTixListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TelvaTixPresenters extends PresenterBinder<TelvaTixFragment> {

    @Override
    public List<PresenterField<? super TelvaTixFragment>> getPresenterFields() {
        // Capacity 1 for the single spec.
        List<PresenterField<? super TelvaTixFragment>> presenters = new ArrayList<>(1);
        presenters.add(new TelvaTixPresenterSpec());
        return presenters;
    }

    public class TelvaTixPresenterSpec extends PresenterField<TelvaTixFragment> {

        public TelvaTixPresenterSpec() {
            // The "presenter" key matches the fragment field written in getPresenterFields(); the class passed here
            // must agree with the cast there.
            super("presenter", null, TelvaTixListPresenter.class);
        }

        @Override
        public void bind(TelvaTixFragment target, MvpPresenter presenter) {
            // The cast holds only when the presenter is of the class named in the constructor.
            target.presenter = (TelvaTixListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TelvaTixFragment target) {
            // The fragment picks the API client, filter state and mapper.
            return target.createPresenter();
        }

    }
}
