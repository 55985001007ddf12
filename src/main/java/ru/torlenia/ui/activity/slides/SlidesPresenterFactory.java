package ru.torlenia.ui.activity.slides;

import e2.d_2;
import e2.g_2;

import f2.a_2;
import f2.b_2;

import java.util.ArrayList;
import java.util.List;

import slidespresenter.SlidesPresenter;

/**
 * Supplies the single presenter binding for SlidesViewContainerActivity.
 */
public class SlidesPresenterFactory extends g_2<SlidesViewContainerActivity> {

    @Override
    public List<a_2<SlidesViewContainerActivity>> a() {
        final List<a_2<SlidesViewContainerActivity>> presenterSpecs =
                new ArrayList<>(1);

        presenterSpecs.add(new SlidesPresenterBinding());

        return presenterSpecs;
    }

    public class SlidesPresenterBinding extends a_2<SlidesViewContainerActivity> {

        public SlidesPresenterBinding() {
            // The "presenter" name matches the activity's field name.
            super("presenter", b_2.LOCAL, null, SlidesPresenter.class);
        }

        @Override
        public void a(SlidesViewContainerActivity target, d_2 presenter) {
            // The cast throws ClassCastException unless a SlidesPresenter is passed.
            target.presenter = (SlidesPresenter) presenter;
        }

        @Override
        public d_2<?> e(SlidesViewContainerActivity target) {
            // Creation goes through the activity so it can read the presentation id from its
            // intent.
            return target.createPresenter();
        }
    }
}
