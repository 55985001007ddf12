/*
 * Supplies VidalDownloadFragment with a VidalDownloadProgressPresenter for Moxy.
 * getPresenterFields lists a single VidalFilePresenterBinding, whose providePresenter has the
 * fragment build the presenter and whose bind casts and stores it.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalDownloadProgressPresenter;

/**
 * This binds VidalDownloadFragment, not VidalDownloadOptionsFragment. The "presenter" tag and direct
 * field write require that field to stay public and keep its name.
 */
public class VidalDownloadPresenterBinder extends PresenterBinder<VidalDownloadFragment> {
    @Override
    public List<PresenterField<? super VidalDownloadFragment>> getPresenterFields() {
        List<PresenterField<? super VidalDownloadFragment>> bindings = new ArrayList<>(1);
        bindings.add(new VidalFilePresenterBinding());
        return bindings;
    }

    public class VidalFilePresenterBinding extends PresenterField<VidalDownloadFragment> {
        public VidalFilePresenterBinding() {
            // The class given here and the cast in bind must name the same presenter type, or bind
            // throws ClassCastException.
            super("presenter", null, VidalDownloadProgressPresenter.class);
        }

        @Override
        public void bind(VidalDownloadFragment target, MvpPresenter presenter) {
            target.presenter = (VidalDownloadProgressPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VidalDownloadFragment target) {
            // Building is left to the fragment, which chooses the presenter's arguments.
            return target.createPresenter();
        }
    }
}
