package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.ChangePhonePresenter;

/**
 * Provides exactly one binding. It creates the presenter through
 * ChangePhoneActivity.createPresenter and stores it.
 */
public class ChangePhonePresenterFactory extends g_2<ChangePhoneActivity> {
    @Override
    public List<f2.a_2<ChangePhoneActivity>> a() {
        List<f2.a_2<ChangePhoneActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<ChangePhoneActivity> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, ChangePhonePresenter.class);
        }

        @Override
        public e2.d_2<?> e(ChangePhoneActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(ChangePhoneActivity target, e2.d_2 presenter) {
            // The cast must match ChangePhonePresenter in the constructor, otherwise a
            // ClassCastException is thrown.
            target.presenter = (ChangePhonePresenter) presenter;
        }
    }
}
