/*
 * Connects AnalysisInfoFragment to Moxy with a single presenter field. providePresenter asks the
 * fragment to build an AnalysisGalleryPresenter, and bind writes the presenter Moxy hands back
 * into the fragment's public field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import presenters.AnalysisGalleryPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AnalysisInfoPresenterBinder extends PresenterBinder<AnalysisInfoFragment> {

    @Override
    public List<PresenterField<? super AnalysisInfoFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysisInfoFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterProvider());
        return presenters;
    }

    public class PresenterProvider extends PresenterField<AnalysisInfoFragment> {

        public PresenterProvider() {
            // Tag "presenter" with a null presenter id; the class given here must match the cast
            // in bind.
            super("presenter", null, AnalysisGalleryPresenter.class);
        }

        @Override
        public void bind(AnalysisInfoFragment instance, MvpPresenter presenter) {
            instance.presenter = (AnalysisGalleryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisInfoFragment instance) {
            return instance.createPresenter();
        }
    }
}
