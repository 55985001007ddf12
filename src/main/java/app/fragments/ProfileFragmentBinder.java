package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.EmailConfirmationPresenter;

/**
 * Supplies one binding for ProfileFragment. It creates the presenter through
 * target.createPresenter() and writes it into the public presenter field, which must stay an
 * EmailConfirmationPresenter.
 */
public class ProfileFragmentBinder extends g_2<ProfileFragment> {

    @Override
    public List<a_2<ProfileFragment>> a() {
        final List<a_2<ProfileFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterProvider());
        return bindings;
    }

    public class PresenterProvider extends a_2<ProfileFragment> {

        public PresenterProvider() {
            super("presenter", b_2.LOCAL, null, EmailConfirmationPresenter.class);
        }

        @Override
        public void a(ProfileFragment target, d_2 p) {
            // If the value passed in is any other type, this cast throws ClassCastException.
            target.presenter = (EmailConfirmationPresenter) p;
        }

        @Override
        public d_2<?> e(ProfileFragment target) {
            return target.createPresenter();
        }
    }
}
