/*
 * Tells Moxy how to inject the presenter into PartnershipProgramFragment. getPresenterFields hands
 * over a single field binding: its providePresenter gets the instance from the fragment, and its
 * bind writes that instance back into the fragment's presenter field.
 */
package app.partnership2;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import app.presenters.PartnershipProgramPresenter;

public class FiltersPresenterProvider extends PresenterBinder<PartnershipProgramFragment> {

    @Override
    public List<PresenterField<? super PartnershipProgramFragment>> getPresenterFields() {
        // Capacity 1 matches the single binding added below, because the fragment has just one
        // injected presenter.
        List<PresenterField<? super PartnershipProgramFragment>> result = new ArrayList<>(1);
        result.add(new FiltersPresenterBinding());
        return result;
    }

    /**
     * Fills PartnershipProgramFragment.presenter, so that field cannot be private; providePresenter() takes the
     * instance from the fragment's providePresenter().
     */
    public class FiltersPresenterBinding extends PresenterField<PartnershipProgramFragment> {

        public FiltersPresenterBinding() {
            // Registers the field under the tag "presenter" with PartnershipProgramPresenter as
            // its presenter class.
            super("presenter", null, PartnershipProgramPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramFragment fragment, MvpPresenter presenter) {
            fragment.presenter = (PartnershipProgramPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramFragment fragment) {
            return fragment.providePresenter();
        }

    }

}
