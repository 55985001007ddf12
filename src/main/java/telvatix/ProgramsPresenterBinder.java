/*
 * Connects PartnershipFilterFragment to its presenter for the moxy library. The single field
 * descriptor it returns builds the presenter through the fragment's createPresenter. Its bind
 * casts the presenter to PartnershipProgramFiltersPresenter and stores it in the fragment's
 * presenter field.
 */
package telvatix;

import partnership.PartnershipProgramFiltersPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProgramsPresenterBinder extends PresenterBinder<PartnershipFilterFragment> {

    @Override
    public List<PresenterField<? super PartnershipFilterFragment>> getPresenterFields() {
        List<PresenterField<? super PartnershipFilterFragment>> result = new ArrayList<>(1);
        result.add(new ProgramPresenterField());
        return result;
    }

    public class ProgramPresenterField extends PresenterField<PartnershipFilterFragment> {

        public ProgramPresenterField() {
            // Registers PartnershipProgramFiltersPresenter under the label "presenter".
            super("presenter", null, PartnershipProgramFiltersPresenter.class);
        }

        @Override
        public void bind(PartnershipFilterFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter handed over is of another class.
            target.presenter = (PartnershipProgramFiltersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipFilterFragment target) {
            return target.createPresenter();
        }
    }
}
