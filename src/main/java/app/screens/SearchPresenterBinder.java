/*
 * Lets moxy obtain a SearchPresenter from VidalFixedParamsSearchFragment.createPresenter and
 * assign it to that fragment's presenter field. It lists exactly one field description, and a new
 * list is built on each call.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presentation.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterBinder extends PresenterBinder<VidalFixedParamsSearchFragment> {

    @Override
    public List<PresenterField<? super VidalFixedParamsSearchFragment>> getPresenterFields() {
        List<PresenterField<? super VidalFixedParamsSearchFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterField<VidalFixedParamsSearchFragment> {

        public Binding() {
            super("presenter", null, SearchPresenter.class);
        }


        @Override
        public void bind(VidalFixedParamsSearchFragment target, MvpPresenter presenter) {
            // The cast succeeds only for the SearchPresenter class declared in the constructor.
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VidalFixedParamsSearchFragment target) {
            return target.createPresenter();
        }
    }
}
