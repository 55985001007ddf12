/*
 * Tells Moxy how to create and inject ProfileFragment's presenter. The single PresenterField's
 * providePresenter calls the fragment's createPresenter, and bind casts the result into the
 * fragment's public presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.EmailConfirmationPresenter;

public class ProfileFragmentBinder extends PresenterBinder<ProfileFragment> {

    @Override
    public List<PresenterField<? super ProfileFragment>> getPresenterFields() {
        final List<PresenterField<? super ProfileFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterProvider());
        return bindings;
    }

    public class PresenterProvider extends PresenterField<ProfileFragment> {

        public PresenterProvider() {
            // The tag "presenter", a null id and EmailConfirmationPresenter describe the field to
            // Moxy; bind's cast must match this class.
            super("presenter", null, EmailConfirmationPresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter p) {
            target.presenter = (EmailConfirmationPresenter) p;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment target) {
            return target.createPresenter();
        }
    }
}
