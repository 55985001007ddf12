package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.ProfileEditPresenter;

/**
 * Provides exactly one binding. It creates the presenter through
 * ProfileEditActivity.createPresenter and stores it.
 */
public class ProfileEditPresenterFactory extends g_2<ProfileEditActivity> {
    @Override
    public List<f2.a_2<ProfileEditActivity>> a() {
        List<f2.a_2<ProfileEditActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<ProfileEditActivity> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, ProfileEditPresenter.class);
        }

        @Override
        public e2.d_2<?> e(ProfileEditActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(ProfileEditActivity target, e2.d_2 presenter) {
            // The cast must match ProfileEditPresenter in the constructor, otherwise a
            // ClassCastException is thrown.
            target.presenter = (ProfileEditPresenter) presenter;
        }
    }
}
