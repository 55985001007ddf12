/*
 * A Moxy presenter binder for ProfileFragment. Its single field binding builds a ProfilePresenter
 * through the fragment's createPresenter and stores it in the fragment's public presenter field.
 */
package app.screens;

import app.presenters.ProfilePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragmentPresenterFactory extends PresenterBinder<ProfileFragment> {

    public
    @Override
    List<PresenterField<? super ProfileFragment>> getPresenterFields() {

        // A new list on each call, with capacity 1 for the one binding it holds.
        List<PresenterField<? super ProfileFragment>> list = new ArrayList<>(1);

        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<ProfileFragment> {

        public PresenterBinding() {
            super("presenter", null, ProfilePresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            // The cast holds as long as the presenter comes from providePresenter, which returns
            // createPresenter's ProfilePresenter.
            target.presenter = (ProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment target) {
            return target.createPresenter();
        }
    }
}
