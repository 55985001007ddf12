package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.VidalContainerPresenter;

/**
 * Provides exactly one binding. It creates the presenter through
 * VidalContainerActivity.createPresenter and stores it.
 */
public class VidalContainerPresenterFactory extends g_2<VidalContainerActivity> {
    @Override
    public List<f2.a_2<VidalContainerActivity>> a() {
        List<f2.a_2<VidalContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<VidalContainerActivity> {

        public PresenterBinding() {
            // "presenter" matches the field assigned below, so rename both together.
            super("presenter", f2.b_2.LOCAL, null, VidalContainerPresenter.class);
        }

        @Override
        public e2.d_2<?> e(VidalContainerActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(VidalContainerActivity target, e2.d_2 presenter) {
            target.presenter = (VidalContainerPresenter) presenter;
        }
    }
}
