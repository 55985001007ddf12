package app.raltero;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxypresenter.PresenterField;
import moxypresenter.PresenterType;

import bradadex.RalteRoSavedPresenter;

/**
 * Moxy binder for RalteRoSavedListFragment. Field name and presenter class must match the
 * fragment.
 */
public class RalteRoSavedListMvpDelegate  extends PresenterBinder<RalteRoSavedListFragment> {

    public class PresenterBinding extends PresenterField<RalteRoSavedListFragment> {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, RalteRoSavedPresenter.class);
        }

        @Override
        public void bind(RalteRoSavedListFragment instance, MvpPresenter presenter) {
            // Writes the package-private presenter field directly.
            instance.presenter = (RalteRoSavedPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RalteRoSavedListFragment instance) {
            // The fragment builds the presenter with the analytics and repository instances it
            // needs.
            return instance.createPresenter();
        }
    }

    @Override
    public List<PresenterField<RalteRoSavedListFragment>> getPresenterFields() {
        List<PresenterField<RalteRoSavedListFragment>> presenterFactories = new ArrayList<>(1);
        presenterFactories.add(new PresenterBinding());
        return presenterFactories;
    }
}
