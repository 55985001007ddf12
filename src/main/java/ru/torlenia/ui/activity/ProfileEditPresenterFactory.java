/*
 * Supplies Moxy with ProfileEditActivity's only presenter binding. Moxy calls providePresenter,
 * which defers to the activity's createPresenter, and then calls bind. bind stores the resulting
 * ProfileEditPresenter in the activity's public presenter field.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.ProfileEditPresenter;

public class ProfileEditPresenterFactory extends PresenterBinder<ProfileEditActivity> {
    @Override
    public List<PresenterField<? super ProfileEditActivity>> getPresenterFields() {
        List<PresenterField<? super ProfileEditActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<ProfileEditActivity> {

        public PresenterBinding() {
            super("presenter", null, ProfileEditPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileEditActivity target) {
            return target.createPresenter();
        }

        @Override
        public void bind(ProfileEditActivity target, MvpPresenter presenter) {
            // Any presenter not of ProfileEditPresenter, the class given in the constructor, makes
            // this cast throw ClassCastException.
            target.presenter = (ProfileEditPresenter) presenter;
        }
    }
}
