package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.ImagePickerPresenter;

/**
 * The "presenter" tag and the direct field write tie this to ImagePickerDialog.presenter. Renaming
 * that field or making it non-public breaks the binding.
 */
public class ContentMvpDelegate extends g_2<ImagePickerDialog> {
    @Override
    public List<a_2<ImagePickerDialog>> a() {
        List<a_2<ImagePickerDialog>> bindings = new ArrayList<>(1);
        bindings.add(new ContentPresenterBinding());
        return bindings;
    }

    public class ContentPresenterBinding extends a_2<ImagePickerDialog> {
        public ContentPresenterBinding() {
            super("presenter", b_2.LOCAL, null, ImagePickerPresenter.class);
        }

        @Override
        public void a(ImagePickerDialog target, d_2 presenter) {
            target.presenter = (ImagePickerPresenter) presenter;
        }

        @Override
        public d_2<?> e(ImagePickerDialog target) {
            return target.createPresenter();
        }
    }
}
