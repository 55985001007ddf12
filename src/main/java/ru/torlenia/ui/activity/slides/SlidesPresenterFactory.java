/*
 * Tells Moxy how to supply and inject the presenter of SlidesViewContainerActivity.
 * getPresenterFields returns a single binding. Its providePresenter hands creation to the
 * activity's createPresenter, and its bind casts the result and writes it into the activity's
 * package-private presenter field.
 */
package ru.torlenia.ui.activity.slides;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import slides.PresentationIdPresenter;

public class SlidesPresenterFactory extends PresenterBinder<SlidesViewContainerActivity> {

    @Override
    public List<PresenterField<? super SlidesViewContainerActivity>> getPresenterFields() {
        final List<PresenterField<? super SlidesViewContainerActivity>> presenterSpecs =
                new ArrayList<>(1);

        presenterSpecs.add(new SlidesPresenterBinding());

        return presenterSpecs;
    }

    public class SlidesPresenterBinding extends PresenterField<SlidesViewContainerActivity> {

        public SlidesPresenterBinding() {
            // The tag names the target field, and the class is the presenter type that the cast in
            // bind expects.
            super("presenter", null, PresentationIdPresenter.class);
        }

        @Override
        public void bind(SlidesViewContainerActivity target, MvpPresenter presenter) {
            target.presenter = (PresentationIdPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SlidesViewContainerActivity target) {
            return target.createPresenter();
        }
    }
}
