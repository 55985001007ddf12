/*
 * Tells Moxy how to create and inject the search presenter. getPresenterFields returns one
 * PresenterBinding, whose providePresenter delegates to the fragment's createPresenter and whose
 * bind assigns the result to the fragment's presenter field.
 */
package app.raltero;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxy.presenter.PresenterField;

import bradadex.RalteRoSearchPresenter;

/**
 * Moxy binder for RalteRoListFragment. The field name and presenter class given here must
 * match the fragment's presenter field.
 */
public class RalteRoListPresenterBinder extends PresenterBinder<RalteRoListFragment> {

    public class PresenterBinding extends PresenterField<RalteRoListFragment> {

        public PresenterBinding() {
            super("presenter", null, RalteRoSearchPresenter.class);
        }

        @Override
        public void bind(RalteRoListFragment instance, MvpPresenter presenter) {
            // The cast holds because providePresenter returns what createPresenter builds, a
            // RalteRoSearchPresenter.
            instance.presenter = (RalteRoSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RalteRoListFragment instance) {
            return instance.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super RalteRoListFragment>> getPresenterFields() {
        // Capacity 1 matches the single binding added next.
        List<PresenterField<? super RalteRoListFragment>> presenterFactories = new ArrayList<>(1);
        presenterFactories.add(new PresenterBinding());
        return presenterFactories;
    }
}
