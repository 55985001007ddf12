package app.screens;

import app.presenters.ProfilePresenter;

import e2.d_2;
import e2.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding that fills ProfileFragment.presenter with the object built by
 * createPresenter.
 */
public class ProfileFragmentPresenterFactory extends g_2<ProfileFragment> {

    public
    @Override
    List<f2.a_2<ProfileFragment>> a() {

        // Capacity 1 matches the one binding added.
        List<f2.a_2<ProfileFragment>> list = new ArrayList<>(1);

        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends f2.a_2<ProfileFragment> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, ProfilePresenter.class);
        }

        @Override
        public void a(ProfileFragment target, d_2 presenter) {
            // The cast assumes the object passed in is a ProfilePresenter, like the one e returns.
            target.presenter = (ProfilePresenter) presenter;
        }

        @Override
        public d_2<?> e(ProfileFragment target) {
            return target.createPresenter();
        }
    }
}
