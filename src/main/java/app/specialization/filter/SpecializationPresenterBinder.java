/*
 * Connects SpecializationFilterFragment to the moxy presenter system by exposing a single
 * presenter field. Moxy gets the presenter from PresenterBinding.providePresenter, which calls the
 * fragment's createPresenter, and then passes it to bind, which stores it in the fragment's
 * presenter field.
 */
package app.specialization.filter;

import partnership.SpecializationsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SpecializationPresenterBinder extends PresenterBinder<SpecializationFilterFragment> {

    @Override
    public List<PresenterField<? super SpecializationFilterFragment>> getPresenterFields() {
        List<PresenterField<? super SpecializationFilterFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    /**
     * Creates the fragment's local presenter and assigns it to the fragment's presenter field.
     */
    public class PresenterBinding extends PresenterField<SpecializationFilterFragment> {

        public PresenterBinding() {
            super("presenter", null, SpecializationsPresenter.class);
        }

        @Override
        public void bind(SpecializationFilterFragment in, MvpPresenter presenter) {
            // The cast succeeds because providePresenter returns what createPresenter builds,
            // which is a SpecializationsPresenter.
            in.presenter = ((SpecializationsPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(SpecializationFilterFragment in) {
            return in.createPresenter();
        }

    }

}
