/*
 * Tells the Moxy framework how to create this fragment's presenter and where to put it. The single
 * PresenterField gets a new instance from the fragment's createPresenter, and bind writes that
 * instance into the fragment's public presenter field.
 */
package ru.torlenia.fragments;

import java.util.ArrayList;
import java.util.List;

import presenters.DownloadErrorPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DownloadErrorPresenterBinder extends PresenterBinder<DownloadErrorFragment> {

    @Override
    public List<PresenterField<? super DownloadErrorFragment>> getPresenterFields() {
        List<PresenterField<? super DownloadErrorFragment>> factories = new ArrayList<>(1);

        factories.add(new PresenterFactory());

        return factories;
    }

    public class PresenterFactory extends PresenterField<DownloadErrorFragment> {

        public PresenterFactory() {
            // The tag names the fragment field that bind assigns.
            super("presenter", null, DownloadErrorPresenter.class);
        }

        @Override
        public void bind(DownloadErrorFragment target, MvpPresenter presenter) {
            target.presenter = (DownloadErrorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DownloadErrorFragment target) {
            return target.createPresenter();
        }
    }
}
