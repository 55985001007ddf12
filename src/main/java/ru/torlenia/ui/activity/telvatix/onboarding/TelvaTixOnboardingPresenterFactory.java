package ru.torlenia.ui.activity.telvatix.onboarding;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import onboardingpresenter.OnboardingPresenter;

/**
 * Supplies the single presenter binding for the onboarding activity.
 */
public class TelvaTixOnboardingPresenterFactory extends g_2<TelvaTixOnboardingActivity> {

    @Override
    public List<a_2<TelvaTixOnboardingActivity>> a() {
        final List<a_2<TelvaTixOnboardingActivity>> presenterSpecs = new ArrayList<>(1);
        presenterSpecs.add(new OnboardingPresenterBinding());
        return presenterSpecs;
    }

    public class OnboardingPresenterBinding extends a_2<TelvaTixOnboardingActivity> {

        public OnboardingPresenterBinding() {
            // The "presenter" name matches the activity's field name.
            super("presenter", b_2.LOCAL, null, OnboardingPresenter.class);
        }

        @Override
        public void a(TelvaTixOnboardingActivity target, d_2 presenter) {
            // The cast throws ClassCastException if anything other than an OnboardingPresenter
            // arrives.
            target.presenter = (OnboardingPresenter) presenter;
        }

        @Override
        public d_2<?> e(TelvaTixOnboardingActivity target) {
            // Creation goes through the activity, which is why createPresenter is package-private.
            return target.createPresenter();
        }
    }
}
