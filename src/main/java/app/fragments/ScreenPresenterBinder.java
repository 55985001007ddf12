package app.fragments;

import java.util.ArrayList;
import java.util.List;

import presenters.VidalSearchPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Supplies exactly one provider, hence the initial capacity of 1. It fills
 * ScreenFragment.presenter.
 */
public class ScreenPresenterBinder extends g_2<ScreenFragment> {

    @Override
    public List<a_2<ScreenFragment>> a() {
        List<a_2<ScreenFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterProvider());
        return presenters;
    }

    public class PresenterProvider extends a_2<ScreenFragment> {

        public PresenterProvider() {
            super("presenter", b_2.LOCAL, null, VidalSearchPresenter.class);
        }

        @Override
        public void a(ScreenFragment instance, d_2 presenter) {
            // The cast must match the fragment's field type, VidalSearchPresenter.
            instance.presenter = (VidalSearchPresenter) presenter;
        }

        @Override
        public d_2<?> e(ScreenFragment instance) {
            // Creation is delegated to the fragment through its own createPresenter.
            return instance.createPresenter();
        }
    }
}
