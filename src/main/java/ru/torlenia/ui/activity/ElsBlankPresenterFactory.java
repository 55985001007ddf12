package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.ElsBlankPresenter;

/**
 * Provides exactly one binding. It creates the presenter through ElsBlankActivity.createPresenter
 * and stores it.
 */
public class ElsBlankPresenterFactory extends g_2<ElsBlankActivity> {
    @Override
    public List<f2.a_2<ElsBlankActivity>> a() {
        List<f2.a_2<ElsBlankActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<ElsBlankActivity> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, ElsBlankPresenter.class);
        }

        @Override
        public e2.d_2<?> e(ElsBlankActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(ElsBlankActivity target, e2.d_2 presenter) {
            // The cast must match ElsBlankPresenter in the constructor, otherwise a
            // ClassCastException is thrown.
            target.presenter = (ElsBlankPresenter) presenter;
        }
    }
}
