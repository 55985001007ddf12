/*
 * Connects AnalysisDetailsFragment to the Moxy presenter mechanism through a single PresenterField
 * named "presenter" with a null tag. providePresenter obtains an AnalysisPresenter2 from the
 * fragment's createPresenter, and bind writes the presenter it is given into the fragment's public
 * presenter field.
 */
package app.screens;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import sf.AnalysisPresenter2;

import java.util.ArrayList;
import java.util.List;

public class ResultPresenterProvider extends PresenterBinder<AnalysisDetailsFragment> {
    @Override
    public List<PresenterField<? super AnalysisDetailsFragment>> getPresenterFields() {
        List<PresenterField<? super AnalysisDetailsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<AnalysisDetailsFragment> {

        public PresenterBinding() {
            // The name "presenter" matches the field assigned in bind().
            super("presenter", null, AnalysisPresenter2.class);
        }

        @Override
        public void bind(AnalysisDetailsFragment fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter() returns what createPresenter gives, an
            // AnalysisPresenter2.
            fragment.presenter = (AnalysisPresenter2) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AnalysisDetailsFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
