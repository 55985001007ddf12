/*
 * Registers one presenter binding for AppleIdSignInActivity with Moxy. The binding has the
 * activity build its AppleSignInPresenter in createPresenter. Moxy then passes the result back
 * through bind, which assigns it to the activity's presenter field.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.AppleSignInPresenter;

public class AppleIdSignInPresenterFactory extends PresenterBinder<AppleIdSignInActivity> {
    @Override
    public List<PresenterField<? super AppleIdSignInActivity>> getPresenterFields() {
        List<PresenterField<? super AppleIdSignInActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AppleIdSignInActivity> {

        public PresenterBinding() {
            super("presenter", null, AppleSignInPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(AppleIdSignInActivity target) {
            return target.createPresenter();
        }

        @Override
        public void bind(AppleIdSignInActivity target, MvpPresenter presenter) {
            // A presenter of another type than AppleSignInPresenter would fail this cast with
            // ClassCastException.
            target.presenter = (AppleSignInPresenter) presenter;
        }
    }
}
