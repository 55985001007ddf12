/*
 * Moxy binder for VidalDownloadErrorFragment with one field named "presenter" of type
 * FileAttachPresenter and a null tag. providePresenter delegates creation to the fragment's
 * createPresenter, and bind stores the result in the fragment's public field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.FileAttachPresenter;

public class DownloadErrorPresenterBinder extends PresenterBinder<VidalDownloadErrorFragment> {

    @Override
    public List<PresenterField<? super VidalDownloadErrorFragment>> getPresenterFields() {
        List<PresenterField<? super VidalDownloadErrorFragment>> result = new ArrayList<>(1);
        result.add(new DownloadErrorPresenterProvider());
        return result;
    }

    public class DownloadErrorPresenterProvider extends PresenterField<VidalDownloadErrorFragment> {

        public DownloadErrorPresenterProvider() {
            // The arguments passed up give the field name, a null tag and the presenter class that
            // bind later casts to.
            super("presenter", null, FileAttachPresenter.class);
        }

        @Override
        public void bind(VidalDownloadErrorFragment fragment, MvpPresenter presenter) {
            // Overwrites whatever the field held, so the fragment sees the presenter instance Moxy
            // hands it.
            fragment.presenter = (FileAttachPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VidalDownloadErrorFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
