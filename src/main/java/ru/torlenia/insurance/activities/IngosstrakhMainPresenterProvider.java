package ru.torlenia.insurance.activities;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import presenters.IngosstrakhMainPresenter;

/**
 * Supplies the single presenter binding for IngosstrakhMainActivity.
 */
public class IngosstrakhMainPresenterProvider extends g_2<IngosstrakhMainActivity> {

    @Override
    public List<a_2<IngosstrakhMainActivity>> a() {
        List<a_2<IngosstrakhMainActivity>> bindings = new ArrayList<>(1);
        bindings.add(new MainPresenterBinding());

        return bindings;
    }

    public class MainPresenterBinding extends a_2<IngosstrakhMainActivity> {
        public MainPresenterBinding() {
            // "presenter" matches the name of the activity field assigned in a() below.
            super("presenter", b_2.LOCAL, null, IngosstrakhMainPresenter.class);
        }

        @Override
        public void a(IngosstrakhMainActivity target, d_2 presenter) {
            // The activity field must be visible from this class, so it cannot be private.
            target.presenter = (IngosstrakhMainPresenter) presenter;
        }

        @Override
        public d_2<?> e(IngosstrakhMainActivity delegate) {
            return delegate.createPresenter();
        }
    }
}
