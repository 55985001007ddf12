/*
 * Moxy binder for PartnershipProgramFragment. It declares one presenter field, gets the instance
 * from the fragment's createPresenter and writes it into the fragment's package-visible presenter
 * field, which is why both live in the same package.
 */
package telvatix;

import partnership.PartnershipProgramDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PartnershipProgramBinder extends PresenterBinder<PartnershipProgramFragment> {

    @Override
    public List<PresenterField<? super PartnershipProgramFragment>> getPresenterFields() {
        // Capacity 1 matches the single binding added below.
        List<PresenterField<? super PartnershipProgramFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends PresenterField<PartnershipProgramFragment> {

        public PresenterBinding() {
            // Field name "presenter", a null tag and the presenter class Moxy uses to identify
            // this field.
            super("presenter", null, PartnershipProgramDetailsPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramFragment target, MvpPresenter presenter) {
            target.presenter = (PartnershipProgramDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnershipProgramFragment target) {
            return target.createPresenter();
        }
    }
}
