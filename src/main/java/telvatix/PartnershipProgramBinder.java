package telvatix;

import partnership.PartnershipProgramPresenter;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenterFactory;
import mvp.Presenter;

import presenter.PresenterDescriptor;
import presenter.PresenterScope;

/**
 * Declares one presenter field on PartnershipProgramFragment, and how to create and assign it.
 */
public class PartnershipProgramBinder extends BasePresenterFactory<PartnershipProgramFragment> {

    @Override
    public List<PresenterDescriptor<PartnershipProgramFragment>> getPresenterFields() {
        List<PresenterDescriptor<PartnershipProgramFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends PresenterDescriptor<PartnershipProgramFragment> {

        public PresenterBinding() {
            super("presenter", PresenterScope.LOCAL, null, PartnershipProgramPresenter.class);
        }

        @Override
        public void bind(PartnershipProgramFragment target, Presenter presenter) {
            // Writes the package-private field directly, so this class must stay in the fragment's
            // package.
            target.presenter = (PartnershipProgramPresenter) presenter;
        }

        @Override
        public Presenter<?> providePresenter(PartnershipProgramFragment target) {
            // createPresenter is package-private as well, which is the same package constraint.
            return target.createPresenter();
        }
    }
}
