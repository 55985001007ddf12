package app.screens;

import e2.d_2;
import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.HandbookUnknownDownloadErrorPresenter;

/**
 * Registers a single binding that fills the fragment's presenter field, so the list is sized for
 * one entry.
 */
public class HandbookUnknownDownloadErrorPresenterBinder extends g_2<HandbookUnknownDownloadErrorFragment> {

    @Override
    public List<f2.a_2<HandbookUnknownDownloadErrorFragment>> a() {
        List<f2.a_2<HandbookUnknownDownloadErrorFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<HandbookUnknownDownloadErrorFragment> {
        public PresenterBinding() {
            // "presenter" names the public field assigned in a().
            super("presenter", f2.b_2.LOCAL, null, HandbookUnknownDownloadErrorPresenter.class);
        }

        @Override
        public void a(HandbookUnknownDownloadErrorFragment target, d_2 presenter) {
            // This cast must match the class passed to super.
            target.presenter = (HandbookUnknownDownloadErrorPresenter) presenter;
        }

        @Override
        public d_2<?> e(HandbookUnknownDownloadErrorFragment target) {
            // Creation is delegated to the fragment so its arguments feed the presenter.
            return target.createPresenter();
        }
    }
}
