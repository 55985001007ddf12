package app.screens;

import mvp.Presenter;
import mvp.PresenterFactory;
import presenter.PresenterBinding;
import presenter.PresenterScope;
import presentation.AnalysisTabsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds an AnalysisTabsPresenter into AnalysisSecondaryInfoFragment2. The fragment builds it, and
 * setPresenter stores it in its presenter field.
 */
public class FragmentPresenterBinder extends PresenterFactory<AnalysisSecondaryInfoFragment2> {

    @Override
    public List<PresenterBinding<AnalysisSecondaryInfoFragment2>> createBindings() {
        List<PresenterBinding<AnalysisSecondaryInfoFragment2>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterBinding<AnalysisSecondaryInfoFragment2> {

        public Binding() {
            super("presenter", PresenterScope.LOCAL, null, AnalysisTabsPresenter.class);
        }


        @Override
        public void setPresenter(AnalysisSecondaryInfoFragment2 target, Presenter presenter) {
            // The cast relies on the AnalysisTabsPresenter class passed to the super constructor.
            target.presenter = (AnalysisTabsPresenter) presenter;
        }

        @Override
        public Presenter<?> getPresenter(AnalysisSecondaryInfoFragment2 target) {
            return target.createPresenter();
        }
    }
}
