/*
 * Connects FilePickerDialog to the Moxy presenter mechanism. Its single PresenterField, named
 * "presenter" with a null tag, gets a FilePickerPresenter from the dialog's createPresenter in
 * providePresenter. bind then stores that presenter in the dialog's public presenter field.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presentation.FilePickerPresenter;

import java.util.ArrayList;
import java.util.List;

public class FilePickerPresenterBinder extends PresenterBinder<FilePickerDialog> {
    @Override
    public List<PresenterField<? super FilePickerDialog>> getPresenterFields() {
        List<PresenterField<? super FilePickerDialog>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<FilePickerDialog> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in bind().
            super("presenter", null, FilePickerPresenter.class);
        }

        @Override
        public void bind(FilePickerDialog fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter() returns what createPresenter gives, a
            // FilePickerPresenter.
            fragment.presenter = (FilePickerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FilePickerDialog fragment) {
            return fragment.createPresenter();
        }
    }
}
