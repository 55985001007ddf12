/*
 * Registers with Moxy the single presenter binding of IngosstrakhPolicyBlankActivity.
 * getPresenterFields returns a one-item list. The binding creates the presenter through the
 * activity's package-private createPresenter, which reads the launching intent's extras. Then bind
 * stores the presenter Moxy hands back in the activity's presenter field.
 */
package ru.torlenia.insurance.activities;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import app.screens.InsuranceCreatePresenter;

public class IngosstrakhPolicyBlankPresenterProvider extends PresenterBinder<IngosstrakhPolicyBlankActivity> {

    @Override
    public List<PresenterField<? super IngosstrakhPolicyBlankActivity>> getPresenterFields() {
        List<PresenterField<? super IngosstrakhPolicyBlankActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PolicyBlankPresenterBinding());

        return bindings;
    }

    public class PolicyBlankPresenterBinding extends PresenterField<IngosstrakhPolicyBlankActivity> {
        public PolicyBlankPresenterBinding() {
            // "presenter" matches the name of the activity field assigned in bind() below. Keep the
            // two in step if the field is renamed.
            super("presenter", null, InsuranceCreatePresenter.class);
        }

        @Override
        public void bind(IngosstrakhPolicyBlankActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter other than
            // InsuranceCreatePresenter.
            target.presenter = (InsuranceCreatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IngosstrakhPolicyBlankActivity delegate) {
            return delegate.createPresenter();
        }
    }
}
