package app.screens;

import e2.d_2;
import e2.g_2;
import f2.b_2;
import sf.FilePickerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills FilePickerDialog.presenter: the list holds exactly one binding, which builds the presenter
 * through the dialog's createPresenter.
 */
public class SectionPresenterProvider extends g_2<FilePickerDialog> {
    @Override
    public List<f2.a_2<FilePickerDialog>> a() {
        List<f2.a_2<FilePickerDialog>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<FilePickerDialog> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in a().
            super("presenter", b_2.LOCAL, null, FilePickerPresenter.class);
        }

        @Override
        public void a(FilePickerDialog fragment, d_2 presenter) {
            // The cast holds because e() returns what createPresenter gives, a
            // FilePickerPresenter.
            fragment.presenter = (FilePickerPresenter) presenter;
        }

        @Override
        public d_2<?> e(FilePickerDialog fragment) {
            return fragment.createPresenter();
        }
    }
}
