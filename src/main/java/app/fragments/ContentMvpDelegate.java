/*
 * Moxy presenter binder for ImagePickerDialog: it registers one field that gets its presenter from
 * the dialog's createPresenter and writes it into the dialog's public presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.ImagePickerPresenter;

public class ContentMvpDelegate extends PresenterBinder<ImagePickerDialog> {
    @Override
    public List<PresenterField<? super ImagePickerDialog>> getPresenterFields() {
        List<PresenterField<? super ImagePickerDialog>> bindings = new ArrayList<>(1);
        bindings.add(new ContentPresenterBinding());
        return bindings;
    }

    public class ContentPresenterBinding extends PresenterField<ImagePickerDialog> {
        public ContentPresenterBinding() {
            super("presenter", null, ImagePickerPresenter.class);
        }

        @Override
        public void bind(ImagePickerDialog target, MvpPresenter presenter) {
            // The cast expects the instance that providePresenter got from createPresenter to be
            // an ImagePickerPresenter.
            target.presenter = (ImagePickerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ImagePickerDialog target) {
            return target.createPresenter();
        }
    }
}
