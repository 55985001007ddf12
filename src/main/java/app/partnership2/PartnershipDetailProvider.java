/*
 * Does the same Moxy field binding for TelvaTixFragment. Moxy receives one field, which creates
 * the presenter through the fragment's createPresenter and stores it, cast to TelvaTixPresenter2,
 * in the fragment's presenter field.
 */
package app.partnership2;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import app.presenters.TelvaTixPresenter2;

public class PartnershipDetailProvider extends PresenterBinder<TelvaTixFragment> {

    @Override
    public List<PresenterField<? super TelvaTixFragment>> getPresenterFields() {
        List<PresenterField<? super TelvaTixFragment>> result = new ArrayList<>(1);
        result.add(new DetailPresenterBinding());
        return result;
    }

    /**
     * Fills TelvaTixFragment.presenter, so that field cannot be private; providePresenter() builds the
     * instance with the fragment's createPresenter().
     */
    public class DetailPresenterBinding extends PresenterField<TelvaTixFragment> {

        public DetailPresenterBinding() {
            // Declares TelvaTixPresenter2 as this field's presenter class under the tag
            // "presenter".
            super("presenter", null, TelvaTixPresenter2.class);
        }

        @Override
        public void bind(TelvaTixFragment fragment, MvpPresenter presenter) {
            // The cast expects Moxy to pass a TelvaTixPresenter2, the class declared in the
            // constructor.
            fragment.presenter = (TelvaTixPresenter2) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TelvaTixFragment fragment) {
            return fragment.createPresenter();
        }

    }

}
