package app.fragments;

import java.util.ArrayList;
import java.util.List;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

import presenters.VidalDownloadProgressPresenter;

/**
 * This binds VidalDownloadFragment, not VidalDownloadFragment2. The "presenter" tag and direct
 * field write require that field to stay public and keep its name.
 */
public class VidalFileMvpDelegate extends g_2<VidalDownloadFragment> {
    @Override
    public List<a_2<VidalDownloadFragment>> a() {
        List<a_2<VidalDownloadFragment>> bindings = new ArrayList<>(1);
        bindings.add(new VidalFilePresenterBinding());
        return bindings;
    }

    public class VidalFilePresenterBinding extends a_2<VidalDownloadFragment> {
        public VidalFilePresenterBinding() {
            super("presenter", b_2.LOCAL, null, VidalDownloadProgressPresenter.class);
        }

        @Override
        public void a(VidalDownloadFragment target, d_2 presenter) {
            target.presenter = (VidalDownloadProgressPresenter) presenter;
        }

        @Override
        public d_2<?> e(VidalDownloadFragment target) {
            return target.createPresenter();
        }
    }
}
