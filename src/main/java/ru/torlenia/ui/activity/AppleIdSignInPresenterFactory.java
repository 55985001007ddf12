package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.AppleIdSignInPresenter;

/**
 * Provides exactly one binding. It builds the presenter through
 * AppleIdSignInActivity.createPresenter and writes it back to the activity.
 */
public class AppleIdSignInPresenterFactory extends g_2<AppleIdSignInActivity> {
    @Override
    public List<f2.a_2<AppleIdSignInActivity>> a() {
        List<f2.a_2<AppleIdSignInActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<AppleIdSignInActivity> {

        public PresenterBinding() {
            // "presenter" matches the field name assigned below, so keep the two in step if the
            // field is renamed.
            super("presenter", f2.b_2.LOCAL, null, AppleIdSignInPresenter.class);
        }

        @Override
        public e2.d_2<?> e(AppleIdSignInActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(AppleIdSignInActivity target, e2.d_2 presenter) {
            target.presenter = (AppleIdSignInPresenter) presenter;
        }
    }
}
