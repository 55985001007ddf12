package app.screens;

import app.presenters.VidalDownloadPresenter;

import e2.d_2;
import e2.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding for VidalDownloadFragment. It creates the presenter through that fragment's
 * createPresenter and writes it to the presenter field.
 */
public class ProfileEditPresenterFactory extends g_2<VidalDownloadFragment> {

    public
    @Override
    List<f2.a_2<VidalDownloadFragment>> a() {

        List<f2.a_2<VidalDownloadFragment>> list = new ArrayList<>(1);

        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends f2.a_2<VidalDownloadFragment> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, VidalDownloadPresenter.class);
        }

        @Override
        public void a(VidalDownloadFragment target, d_2 presenter) {
            // The cast assumes the object passed in is a VidalDownloadPresenter, as returned by e.
            target.presenter = (VidalDownloadPresenter) presenter;
        }

        @Override
        public d_2<?> e(VidalDownloadFragment target) {
            return target.createPresenter();
        }
    }
}
