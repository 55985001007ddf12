package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.SearchPresenter;

/**
 * The target here is a fragment, not an activity. There is exactly one binding, created through
 * ElsMainFragment.createPresenter.
 */
public class SearchPresenterFactory extends g_2<ElsMainFragment> {
    @Override
    public List<f2.a_2<ElsMainFragment>> a() {
        List<f2.a_2<ElsMainFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<ElsMainFragment> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, SearchPresenter.class);
        }

        @Override
        public e2.d_2<?> e(ElsMainFragment target) {
            return target.createPresenter();
        }

        @Override
        public void a(ElsMainFragment target, e2.d_2 presenter) {
            // The cast must match SearchPresenter in the constructor, otherwise a
            // ClassCastException is thrown.
            target.presenter = (SearchPresenter) presenter;
        }
    }
}
