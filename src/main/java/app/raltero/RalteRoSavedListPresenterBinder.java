/*
 * Tells Moxy how to create and inject the saved-list presenter. getPresenterFields returns one
 * PresenterBinding, whose providePresenter calls the fragment's createPresenter and whose bind
 * stores the result in the fragment's presenter field.
 */
package app.raltero;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxy.presenter.PresenterField;

import bradadex.RalteRoSavedPresenter;

/**
 * Moxy binder for RalteRoSavedListFragment. Field name and presenter class must match the
 * fragment.
 */
public class RalteRoSavedListPresenterBinder  extends PresenterBinder<RalteRoSavedListFragment> {

    public class PresenterBinding extends PresenterField<RalteRoSavedListFragment> {

        public PresenterBinding() {
            super("presenter", null, RalteRoSavedPresenter.class);
        }

        @Override
        public void bind(RalteRoSavedListFragment instance, MvpPresenter presenter) {
            // The cast holds because providePresenter returns what createPresenter builds, a
            // RalteRoSavedPresenter.
            instance.presenter = (RalteRoSavedPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RalteRoSavedListFragment instance) {
            return instance.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super RalteRoSavedListFragment>> getPresenterFields() {
        // Capacity 1 matches the one binding added below.
        List<PresenterField<? super RalteRoSavedListFragment>> presenterFactories = new ArrayList<>(1);
        presenterFactories.add(new PresenterBinding());
        return presenterFactories;
    }
}
