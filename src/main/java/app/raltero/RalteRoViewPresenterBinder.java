/*
 * Tells Moxy how to create and inject the RalteRoContentPresenter for RalteRoViewFragment.
 * getPresenterFields returns one PresenterBinding, whose providePresenter delegates to the
 * fragment's createPresenter and whose bind writes the result into the fragment's presenter field.
 */
package app.raltero;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxy.presenter.PresenterField;

import bradadex.RalteRoContentPresenter;

/**
 * Moxy binder for RalteRoViewFragment. Field name and presenter class must match the fragment.
 */
public class RalteRoViewPresenterBinder extends PresenterBinder<RalteRoViewFragment> {

    public class PresenterBinding extends PresenterField<RalteRoViewFragment> {

        public PresenterBinding() {
            super("presenter", null, RalteRoContentPresenter.class);
        }

        @Override
        public void bind(RalteRoViewFragment instance, MvpPresenter presenter) {
            // The cast relies on createPresenter returning a RalteRoContentPresenter, and the
            // field must be named "presenter" as the tag says.
            instance.presenter = (RalteRoContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RalteRoViewFragment instance) {
            return instance.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super RalteRoViewFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter binding.
        List<PresenterField<? super RalteRoViewFragment>> presenterFactories = new ArrayList<>(1);
        presenterFactories.add(new PresenterBinding());
        return presenterFactories;
    }
}
