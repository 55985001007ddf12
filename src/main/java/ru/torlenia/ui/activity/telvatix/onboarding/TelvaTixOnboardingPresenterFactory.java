/*
 * Tells Moxy how to create and inject the OnboardingPresenter of TelvaTixOnboardingActivity. Its
 * single binding gets a new presenter from the activity's createPresenter. Its bind casts that
 * presenter into the activity's package-private presenter field, which setUpViews reads during
 * onCreate.
 */
package ru.torlenia.ui.activity.telvatix.onboarding;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import onboardingpresenter.OnboardingPresenter;

public class TelvaTixOnboardingPresenterFactory extends PresenterBinder<TelvaTixOnboardingActivity> {

    @Override
    public List<PresenterField<? super TelvaTixOnboardingActivity>> getPresenterFields() {
        final List<PresenterField<? super TelvaTixOnboardingActivity>> presenterSpecs = new ArrayList<>(1);
        presenterSpecs.add(new OnboardingPresenterBinding());
        return presenterSpecs;
    }

    public class OnboardingPresenterBinding extends PresenterField<TelvaTixOnboardingActivity> {

        public OnboardingPresenterBinding() {
            // The tag names the target field, and the class is the type that bind casts to.
            super("presenter", null, OnboardingPresenter.class);
        }

        @Override
        public void bind(TelvaTixOnboardingActivity target, MvpPresenter presenter) {
            target.presenter = (OnboardingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TelvaTixOnboardingActivity target) {
            return target.createPresenter();
        }
    }
}
