/*
 * Binds SearchCityFragment to a CitiesPresenter directly, with no separate base binder. The one
 * Binding asks the fragment's createPresenter for a presenter and assigns it to the fragment's
 * presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.CitiesPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SearchCityFragment$$PresentersBinder extends PresenterBinder<SearchCityFragment> {

    @Override
    public List<PresenterField<? super SearchCityFragment>> getPresenterFields() {
        List<PresenterField<? super SearchCityFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterField<SearchCityFragment> {

        public Binding() {
            // The tag, the CitiesPresenter class and the cast in bind must stay in step with the
            // fragment's presenter field.
            super("presenter", null, CitiesPresenter.class);
        }

        @Override
        public void bind(SearchCityFragment target, MvpPresenter presenter) {
            target.presenter = (CitiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchCityFragment target) {
            return target.createPresenter();
        }
    }
}
