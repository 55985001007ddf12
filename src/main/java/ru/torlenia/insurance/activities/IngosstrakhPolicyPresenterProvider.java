package ru.torlenia.insurance.activities;

import java.util.ArrayList;
import java.util.List;

import app.screens.InsuranceCreatePresenter;

import q1.d_2;
import q1.g_2;

/**
 * Binds an InsuranceCreatePresenter into IngosstrakhPolicyBlankActivity.presenter.
 */
public class IngosstrakhPolicyPresenterProvider extends g_2<IngosstrakhPolicyBlankActivity> {

    @Override
    public List<r1.a_2<IngosstrakhPolicyBlankActivity>> a() {
        List<r1.a_2<IngosstrakhPolicyBlankActivity>> list = new ArrayList<>(1);
        list.add(new PolicyPresenterBinding());
        return list;
    }

    public class PolicyPresenterBinding extends r1.a_2<IngosstrakhPolicyBlankActivity> {
        public PolicyPresenterBinding() {
            // "presenter" names the package-private field that a() assigns; it must match
            // InsuranceCreatePresenter.
            super("presenter", r1.b_2.LOCAL, null, InsuranceCreatePresenter.class);
        }

        @Override
        public void a(IngosstrakhPolicyBlankActivity actvity, d_2 presenter) {
            actvity.presenter = (InsuranceCreatePresenter) presenter;
        }

        @Override
        public d_2<?> e(IngosstrakhPolicyBlankActivity actvity) {
            // The presenter is built from the activity's intent extras in createPresenter.
            return actvity.createPresenter();
        }
    }
}
