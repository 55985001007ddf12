/*
 * Connects the error fragment to its Moxy presenter: the binder gets one field binding, which asks
 * the fragment to build the presenter and then writes it into the fragment's public presenter
 * field.
 */
package ru.torlenia.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.PresenterField;
import moxy.MvpPresenter;
import moxy.PresenterBinder;

import presenters.FileAttachDialogPresenter;

public class DownloadErrorMvpDelegate extends PresenterBinder<DownloadUnzipErrorFragment> {

    @Override
    public List<PresenterField<? super DownloadUnzipErrorFragment>> getPresenterFields() {
        List<PresenterField<? super DownloadUnzipErrorFragment>> bindings = new ArrayList<>(1);
        bindings.add(new ErrorPresenterBinding());
        return bindings;
    }

    public class ErrorPresenterBinding extends PresenterField<DownloadUnzipErrorFragment> {

        public ErrorPresenterBinding() {
            // Registers the binding under the tag "presenter" with FileAttachDialogPresenter as
            // its presenter class.
            super("presenter", null, FileAttachDialogPresenter.class);
        }

        @Override
        public void bind(DownloadUnzipErrorFragment view, MvpPresenter presenter) {
            // The cast holds because providePresenter returns the fragment's createPresenter
            // result, which is always a FileAttachDialogPresenter.
            view.presenter = (FileAttachDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DownloadUnzipErrorFragment view) {
            return view.createPresenter();
        }

    }

}
