package app.fragments;

import java.util.ArrayList;
import java.util.List;

import presenters.AnalysisGalleryPresenter;

import q1.d_2;
import q1.g_2;

import r1.a_2;
import r1.b_2;

/**
 * Supplies exactly one provider, hence the initial capacity of 1. It fills
 * AnalysisInfoFragment.presenter.
 */
public class AnalysisInfoPresenterBinder extends g_2<AnalysisInfoFragment> {

    @Override
    public List<a_2<AnalysisInfoFragment>> a() {
        List<a_2<AnalysisInfoFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterProvider());
        return presenters;
    }

    public class PresenterProvider extends a_2<AnalysisInfoFragment> {

        public PresenterProvider() {
            super("presenter", b_2.LOCAL, null, AnalysisGalleryPresenter.class);
        }

        @Override
        public void a(AnalysisInfoFragment instance, d_2 presenter) {
            // The cast must match the fragment's field type, AnalysisGalleryPresenter.
            instance.presenter = (AnalysisGalleryPresenter) presenter;
        }

        @Override
        public d_2<?> e(AnalysisInfoFragment instance) {
            // Creation is delegated to the fragment, which reads its analysis id from its
            // arguments.
            return instance.createPresenter();
        }
    }
}
