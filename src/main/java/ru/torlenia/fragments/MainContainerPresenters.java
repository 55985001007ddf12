/*
 * Registers the single presenter field of MainContainerFragment with the moxy library:
 * providePresenter builds the presenter through the fragment's createPresenter, and bind writes it
 * into the fragment's public presenter field.
 */
package ru.torlenia.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.HighlightsPresenter;

public class MainContainerPresenters extends PresenterBinder<MainContainerFragment> {
    @Override
    public List<PresenterField<? super MainContainerFragment>> getPresenterFields() {
        final List<PresenterField<? super MainContainerFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<MainContainerFragment> {
        public PresenterBinding() {
            super("presenter", null, HighlightsPresenter.class);
        }

        @Override
        public void bind(MainContainerFragment instance, MvpPresenter presenter) {
            // The cast holds because providePresenter returns createPresenter's result, which is a
            // HighlightsPresenter.
            instance.presenter = (HighlightsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainContainerFragment instance) {
            return instance.createPresenter();
        }
    }
}
