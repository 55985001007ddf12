package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.FileAttachPresenter;

/**
 * Has one provider, which builds the fragment's presenter with createPresenter and stores it in
 * the fragment's public presenter field.
 */
public class DownloadErrorPresenterBinder extends g_2<VidalDownloadErrorFragment> {

    @Override
    public List<a_2<VidalDownloadErrorFragment>> a() {
        List<a_2<VidalDownloadErrorFragment>> result = new ArrayList<>(1);
        result.add(new DownloadErrorPresenterProvider());
        return result;
    }

    public class DownloadErrorPresenterProvider extends a_2<VidalDownloadErrorFragment> {

        public DownloadErrorPresenterProvider() {
            // The "presenter" tag matches the field name, and the class given here must match the
            // cast below.
            super("presenter", b_2.LOCAL, null, FileAttachPresenter.class);
        }

        @Override
        public void a(VidalDownloadErrorFragment fragment, d_2 presenter) {
            // The cast fails unless the field stays typed as FileAttachPresenter.
            fragment.presenter = (FileAttachPresenter) presenter;
        }

        @Override
        public d_2<?> e(VidalDownloadErrorFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
