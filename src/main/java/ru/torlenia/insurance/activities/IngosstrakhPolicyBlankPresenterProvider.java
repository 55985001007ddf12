package ru.torlenia.insurance.activities;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import presenters.IngosstrakhPolicyBlankPresenter;

/**
 * Supplies the single presenter binding for IngosstrakhPolicyBlankActivity.
 */
public class IngosstrakhPolicyBlankPresenterProvider extends g_2<IngosstrakhPolicyBlankActivity> {

    @Override
    public List<a_2<IngosstrakhPolicyBlankActivity>> a() {
        List<a_2<IngosstrakhPolicyBlankActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PolicyBlankPresenterBinding());

        return bindings;
    }

    public class PolicyBlankPresenterBinding extends a_2<IngosstrakhPolicyBlankActivity> {
        public PolicyBlankPresenterBinding() {
            // "presenter" matches the name of the activity field assigned in a() below. Keep the
            // two in step if the field is renamed.
            super("presenter", b_2.LOCAL, null, IngosstrakhPolicyBlankPresenter.class);
        }

        @Override
        public void a(IngosstrakhPolicyBlankActivity target, d_2 presenter) {
            // The cast relies on the presenter coming from this activity's createPresenter().
            target.presenter = (IngosstrakhPolicyBlankPresenter) presenter;
        }

        @Override
        public d_2<?> e(IngosstrakhPolicyBlankActivity delegate) {
            return delegate.createPresenter();
        }
    }
}
