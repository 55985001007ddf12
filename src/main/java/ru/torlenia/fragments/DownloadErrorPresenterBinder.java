package ru.torlenia.fragments;

import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import presenters.DownloadErrorPresenter;

/**
 * Supplies one factory that builds DownloadErrorFragment's presenter via createPresenter and
 * writes it into the public presenter field. That field therefore has to stay accessible from this
 * class.
 */
public class DownloadErrorPresenterBinder extends e2.g_2<DownloadErrorFragment> {

    @Override
    public List<f2.a_2<DownloadErrorFragment>> a() {
        List<f2.a_2<DownloadErrorFragment>> factories = new ArrayList<>(1);

        factories.add(new PresenterFactory());

        return factories;
    }

    public class PresenterFactory extends f2.a_2<DownloadErrorFragment> {

        public PresenterFactory() {
            super("presenter", b_2.LOCAL, null, DownloadErrorPresenter.class);
        }

        @Override
        public void a(DownloadErrorFragment target, e2.d_2 presenter) {
            // The cast assumes the instance came from createPresenter, matching
            // DownloadErrorPresenter.class above.
            target.presenter = (DownloadErrorPresenter) presenter;
        }

        @Override
        public e2.d_2<?> e(DownloadErrorFragment target) {
            return target.createPresenter();
        }
    }
}
