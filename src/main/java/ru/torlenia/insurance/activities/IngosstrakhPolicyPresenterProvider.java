/*
 * Binds an InsuranceCreatePresenter to the activity's presenter field through Moxy.
 * getPresenterFields returns one field binding, whose providePresenter asks the activity to build
 * the presenter and whose bind stores it on the activity.
 */
package ru.torlenia.insurance.activities;

import java.util.ArrayList;
import java.util.List;

import app.screens.InsuranceCreatePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class IngosstrakhPolicyPresenterProvider extends PresenterBinder<IngosstrakhPolicyBlankActivity> {

    @Override
    public List<PresenterField<? super IngosstrakhPolicyBlankActivity>> getPresenterFields() {
        // Capacity 1 matches the single binding added next.
        List<PresenterField<? super IngosstrakhPolicyBlankActivity>> list = new ArrayList<>(1);
        list.add(new PolicyPresenterBinding());
        return list;
    }

    public class PolicyPresenterBinding extends PresenterField<IngosstrakhPolicyBlankActivity> {
        public PolicyPresenterBinding() {
            // "presenter" names the package-private field that getPresenterFields() assigns; it must match
            // InsuranceCreatePresenter.
            super("presenter", null, InsuranceCreatePresenter.class);
        }

        @Override
        public void bind(IngosstrakhPolicyBlankActivity actvity, MvpPresenter presenter) {
            // The cast throws ClassCastException if the supplied presenter is not an
            // InsuranceCreatePresenter.
            actvity.presenter = (InsuranceCreatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IngosstrakhPolicyBlankActivity actvity) {
            // Creation is left to the activity's own factory method.
            return actvity.createPresenter();
        }
    }
}
