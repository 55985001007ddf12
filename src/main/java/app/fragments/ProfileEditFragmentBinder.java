/*
 * Tells Moxy how to create and inject the presenter of ProfileEditFragment. getPresenterFields
 * returns a single PresenterField: providePresenter asks the fragment's createPresenter for the
 * instance, and bind casts it into the fragment's public presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalOptionsPresenter;

public class ProfileEditFragmentBinder extends PresenterBinder<ProfileEditFragment> {

    @Override
    public List<PresenterField<? super ProfileEditFragment>> getPresenterFields() {
        final List<PresenterField<? super ProfileEditFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterProvider());
        return bindings;
    }

    public class PresenterProvider extends PresenterField<ProfileEditFragment> {

        public PresenterProvider() {
            // The tag "presenter", a null id and VidalOptionsPresenter describe the field to Moxy;
            // the cast in bind must match this class.
            super("presenter", null, VidalOptionsPresenter.class);
        }

        @Override
        public void bind(ProfileEditFragment target, MvpPresenter p) {
            target.presenter = (VidalOptionsPresenter) p;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileEditFragment target) {
            return target.createPresenter();
        }
    }
}
