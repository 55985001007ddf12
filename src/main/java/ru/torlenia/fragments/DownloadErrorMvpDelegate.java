package ru.torlenia.fragments;

import java.util.ArrayList;
import java.util.List;

import binding.PresenterBinding;
import binding.PresenterScope;
import mvp.BasePresenterFactory;
import mvp.Presenter;

import presenters.FileAttachDialogPresenter;

public class DownloadErrorMvpDelegate extends BasePresenterFactory<DownloadUnzipErrorFragment> {

    @Override
    public List<PresenterBinding<DownloadUnzipErrorFragment>> getPresenters() {
        List<PresenterBinding<DownloadUnzipErrorFragment>> bindings = new ArrayList<>(1);
        bindings.add(new ErrorPresenterBinding());
        return bindings;
    }

    /**
     * The only binding. It puts the presenter into the fragment's public field.
     */
    public class ErrorPresenterBinding extends PresenterBinding<DownloadUnzipErrorFragment> {

        public ErrorPresenterBinding() {
            super("presenter", PresenterScope.LOCAL, null, FileAttachDialogPresenter.class);
        }

        @Override
        public void bindPresenter(DownloadUnzipErrorFragment view, Presenter presenter) {
            // The presenter passed in must be a FileAttachDialogPresenter.
            view.presenter = (FileAttachDialogPresenter) presenter;
        }

        @Override
        public Presenter<?> createPresenterForView(DownloadUnzipErrorFragment view) {
            // Creation is delegated to the fragment, which reads its error message from its
            // arguments.
            return view.createPresenter();
        }

    }

}
