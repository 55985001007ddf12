/*
 * Tells the Moxy library how to give RegionsSelectFragment its presenter. getPresenterFields
 * returns one PresenterBinding, whose providePresenter asks the fragment's createPresenter for an
 * instance and whose bind stores that instance in the fragment's presenter field.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.RegionsPresenter;

// Binds the presenter field of RegionsSelectFragment.
public class RegionsSelectPresenterBinder extends PresenterBinder<RegionsSelectFragment> {

    @Override
    public List<PresenterField<? super RegionsSelectFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field being described.
        List<PresenterField<? super RegionsSelectFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<RegionsSelectFragment> {
        public PresenterBinding() {
            // The field name "presenter" and RegionsPresenter have to match the
            // target's field and the cast below.
            super("presenter", null, RegionsPresenter.class);
        }

        @Override
        public void bind(RegionsSelectFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the supplied presenter is not a RegionsPresenter.
            target.presenter = (RegionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegionsSelectFragment target) {
            // Calls createPresenter each time, so the fragment's arguments must already be
            // available.
            return target.createPresenter();
        }
    }
}
