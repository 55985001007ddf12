/*
 * A Moxy presenter binder for VidalDownloadFragment. It declares a single presenter field, whose
 * binding gets the presenter from the fragment's createPresenter and assigns it to the fragment's
 * public presenter field.
 */
package app.screens;

import app.presenters.VidalDownloadPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class ProfileEditPresenterFactory extends PresenterBinder<VidalDownloadFragment> {

    /**
     * Returns a new one-element list on each call; capacity 1 matches its single binding.
     */
    public
    @Override
    List<PresenterField<? super VidalDownloadFragment>> getPresenterFields() {

        List<PresenterField<? super VidalDownloadFragment>> list = new ArrayList<>(1);

        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<VidalDownloadFragment> {

        public PresenterBinding() {
            // The field name, a null tag and the presenter class go to Moxy's PresenterField
            // constructor.
            super("presenter", null, VidalDownloadPresenter.class);
        }

        @Override
        public void bind(VidalDownloadFragment target, MvpPresenter presenter) {
            // The cast assumes the object passed in is a VidalDownloadPresenter, as returned by providePresenter.
            target.presenter = (VidalDownloadPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VidalDownloadFragment target) {
            // Delegates creation to the fragment, so the presenter's dependencies come from that
            // fragment's createPresenter.
            return target.createPresenter();
        }
    }
}
