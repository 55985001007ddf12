/*
 * Lets Moxy create an AnalysisListPresenter for AnalysisSecondaryInfoPagerFragment through the
 * fragment's createPresenter, then write it into the fragment's public presenter field.
 */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import presenters.AnalysisListPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class AnalysisSecondaryInfoPagerFragment$$PresentersBinder extends PresenterBinder<AnalysisSecondaryInfoPagerFragment> {

    @Override
    public List<PresenterField<? super AnalysisSecondaryInfoPagerFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysisSecondaryInfoPagerFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AnalysisSecondaryInfoPagerFragment> {

        public PresenterBinding() {
            // The "presenter" name and AnalysisListPresenter.class must match the fragment's field
            // and the cast in bind.
            super("presenter", null, AnalysisListPresenter.class);
        }

        @Override
        public void bind(AnalysisSecondaryInfoPagerFragment target, MvpPresenter presenter) {
            target.presenter = (AnalysisListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisSecondaryInfoPagerFragment target) {
            // createPresenter reads the analysis from the fragment's arguments, so the fragment
            // must have been made by newInstance before Moxy calls this.
            return target.createPresenter();
        }
    }
}
