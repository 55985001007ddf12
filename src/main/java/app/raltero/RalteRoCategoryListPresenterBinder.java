/*
 * Tells Moxy how to create and inject the category-list presenter. getPresenterFields returns a
 * single PresenterBinding, whose providePresenter delegates to the fragment's createPresenter and
 * whose bind writes the result into the fragment's presenter field.
 */
package app.raltero;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxy.presenter.PresenterField;

import bradadex.RalteRoItemsPresenter;

/**
 * Moxy binder for RalteRoCategoryListFragment. Field name and presenter class must match the
 * fragment.
 */
public class RalteRoCategoryListPresenterBinder extends PresenterBinder<RalteRoCategoryListFragment> {

    public class PresenterBinding extends PresenterField<RalteRoCategoryListFragment> {

        public PresenterBinding() {
            super("presenter", null, RalteRoItemsPresenter.class);
        }

        @Override
        public void bind(RalteRoCategoryListFragment instance, MvpPresenter presenter) {
            // The cast holds because providePresenter returns what createPresenter builds, a
            // RalteRoItemsPresenter.
            instance.presenter = (RalteRoItemsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RalteRoCategoryListFragment instance) {
            return instance.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super RalteRoCategoryListFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field added below.
        List<PresenterField<? super RalteRoCategoryListFragment>> presenterFactories = new ArrayList<>(1);
        presenterFactories.add(new PresenterBinding());
        return presenterFactories;
    }
}
