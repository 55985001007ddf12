/*
 * Gives ScreenFragment one Moxy presenter field. providePresenter asks the fragment's
 * createPresenter for a presenter, and bind casts what Moxy passes back to VidalSearchPresenter
 * and stores it in the fragment's presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import presenters.VidalSearchPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ScreenPresenterBinder extends PresenterBinder<ScreenFragment> {

    @Override
    public List<PresenterField<? super ScreenFragment>> getPresenterFields() {
        List<PresenterField<? super ScreenFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterProvider());
        return presenters;
    }

    public class PresenterProvider extends PresenterField<ScreenFragment> {

        public PresenterProvider() {
            // The class registered here and the cast in bind must name the same presenter type.
            super("presenter", null, VidalSearchPresenter.class);
        }

        @Override
        public void bind(ScreenFragment instance, MvpPresenter presenter) {
            instance.presenter = (VidalSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ScreenFragment instance) {
            return instance.createPresenter();
        }
    }
}
