package app.screens;

import e2.d_2;
import e2.g_2;
import f2.b_2;
import sf.VidalDownloadPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills VidalDownloadFragment2.presenter: the list holds exactly one binding, which builds the
 * presenter through the fragment's createPresenter.
 */
public class HandbookPresenterProvider extends g_2<VidalDownloadFragment2> {
    @Override
    public List<f2.a_2<VidalDownloadFragment2>> a() {
        List<f2.a_2<VidalDownloadFragment2>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<VidalDownloadFragment2> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in a().
            super("presenter", b_2.LOCAL, null, VidalDownloadPresenter2.class);
        }

        @Override
        public void a(VidalDownloadFragment2 fragment, d_2 presenter) {
            // The cast holds because e() returns what createPresenter gives, a
            // VidalDownloadPresenter2.
            fragment.presenter = (VidalDownloadPresenter2) presenter;
        }

        @Override
        public d_2<?> e(VidalDownloadFragment2 fragment) {
            return fragment.createPresenter();
        }
    }
}
