package ru.torlenia.ui.activity;

import java.util.ArrayList;
import java.util.List;

import q1.g_2;

import presenters.ElsPresenter;

/**
 * The target is a fragment, ElsMainFragment. Its public presenter field receives an ElsPresenter
 * from a single binding.
 */
public class ScreenPresenterFactory extends g_2<ElsMainFragment> {

    @Override
    public List<r1.a_2<ElsMainFragment>> a() {
        List<r1.a_2<ElsMainFragment>> bindings = new ArrayList<>(1);

        bindings.add(new ScreenPresenterBinding());

        return bindings;
    }

    public class ScreenPresenterBinding extends r1.a_2<ElsMainFragment> {

        public ScreenPresenterBinding() {
            super("presenter", r1.b_2.LOCAL, null, ElsPresenter.class);
        }

        @Override
        public void a(ElsMainFragment view, q1.d_2 presenter) {
            view.presenter = (ElsPresenter) presenter;
        }

        @Override
        public q1.d_2<?> e(ElsMainFragment view) {
            ElsPresenter presenter = view.createPresenter();
            return presenter;
        }
    }
}
