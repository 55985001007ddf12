/*
 * Tells Moxy how to create the fragment's presenter and how to hand it back. getPresenterFields
 * returns one field description. Its providePresenter asks the fragment's createPresenter for an
 * instance, and bind writes the presenter into the fragment's package-private field, which is why
 * this class sits in the fragment's package.
 */
package ru.torlenia.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxy.presenter.PresenterField;

import presenters.NewsCarouselPresenter;

public class CarouselNewsPresenterProvider extends PresenterBinder<CarouselNewsFragment> {

    @Override
    public List<PresenterField<? super CarouselNewsFragment>> getPresenterFields() {
        final List<PresenterField<? super CarouselNewsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new CarouselNewsPresenterBinding());
        return bindings;
    }

    public class CarouselNewsPresenterBinding extends PresenterField<CarouselNewsFragment> {

        public CarouselNewsPresenterBinding() {
            super("presenter", null, NewsCarouselPresenter.class);
        }

        @Override
        public void bind(CarouselNewsFragment target, MvpPresenter presenter) {
            // providePresenter only builds NewsCarouselPresenter objects, so this cast matches
            // what it created.
            target.presenter = (NewsCarouselPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CarouselNewsFragment target) {
            return target.createPresenter();
        }
    }
}
