package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.SearchScreenPresenter;

/**
 * Single binding that fills SearchScreenFragment's public presenter field.
 */
public class SearchPresenterBinder2 extends PresenterBinder<SearchScreenFragment> {

    @Override
    public List<PresenterField<? super SearchScreenFragment>> getPresenterFields() {
        List<PresenterField<? super SearchScreenFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<SearchScreenFragment> {
        public PresenterBinding() {
            // The field name string must match the field assigned in bind().
            super("presenter", null, SearchScreenPresenter.class);
        }

        @Override
        public void bind(SearchScreenFragment target, MvpPresenter presenter) {
            target.presenter = (SearchScreenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchScreenFragment target) {
            // The fragment supplies the presenter and its dependencies.
            return target.createPresenter();
        }
    }
}
