package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.VidalOptionsPresenter;

/**
 * Same pattern for ProfileEditFragment. target.createPresenter() creates the presenter, and the
 * result is cast to VidalOptionsPresenter before it is stored in the public field.
 */
public class ProfileEditFragmentBinder extends g_2<ProfileEditFragment> {

    @Override
    public List<a_2<ProfileEditFragment>> a() {
        final List<a_2<ProfileEditFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterProvider());
        return bindings;
    }

    public class PresenterProvider extends a_2<ProfileEditFragment> {

        public PresenterProvider() {
            super("presenter", b_2.LOCAL, null, VidalOptionsPresenter.class);
        }

        @Override
        public void a(ProfileEditFragment target, d_2 p) {
            // If the value passed in is any other type, this cast throws ClassCastException.
            target.presenter = (VidalOptionsPresenter) p;
        }

        @Override
        public d_2<?> e(ProfileEditFragment target) {
            return target.createPresenter();
        }
    }
}
