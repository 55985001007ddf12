package app.screens;

import e2.d_2;
import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.ListScreenPresenter;

/**
 * Single binding that fills ListScreenFragment's public presenter field.
 */
public class ListPresenterBinder extends g_2<ListScreenFragment> {

    @Override
    public List<f2.a_2<ListScreenFragment>> a() {
        List<f2.a_2<ListScreenFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<ListScreenFragment> {
        public PresenterBinding() {
            // The field name string must match the field assigned in a().
            super("presenter", f2.b_2.LOCAL, null, ListScreenPresenter.class);
        }

        @Override
        public void a(ListScreenFragment target, d_2 presenter) {
            target.presenter = (ListScreenPresenter) presenter;
        }

        @Override
        public d_2<?> e(ListScreenFragment target) {
            // The fragment supplies the presenter and its dependencies.
            return target.createPresenter();
        }
    }
}
