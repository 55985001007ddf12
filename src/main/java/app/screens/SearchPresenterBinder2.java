package app.screens;

import e2.d_2;
import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.SearchScreenPresenter;

/**
 * Single binding that fills SearchScreenFragment's public presenter field.
 */
public class SearchPresenterBinder2 extends g_2<SearchScreenFragment> {

    @Override
    public List<f2.a_2<SearchScreenFragment>> a() {
        List<f2.a_2<SearchScreenFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<SearchScreenFragment> {
        public PresenterBinding() {
            // The field name string must match the field assigned in a().
            super("presenter", f2.b_2.LOCAL, null, SearchScreenPresenter.class);
        }

        @Override
        public void a(SearchScreenFragment target, d_2 presenter) {
            target.presenter = (SearchScreenPresenter) presenter;
        }

        @Override
        public d_2<?> e(SearchScreenFragment target) {
            // The fragment supplies the presenter and its dependencies.
            return target.createPresenter();
        }
    }
}
