package app.screens;

import mvp.Presenter;
import mvp.PresenterFactory;
import presenter.PresenterBinding;
import presenter.PresenterScope;
import presentation.AnalysisSecondaryInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for AnalysisSecondaryInfoFragment. createPresenter builds
 * the presenter, and setPresenter stores it in the fragment's public field.
 */
public class AnalysisSecondaryInfoPresenterBinder extends PresenterFactory<AnalysisSecondaryInfoFragment> {

    @Override
    public List<PresenterBinding<AnalysisSecondaryInfoFragment>> createBindings() {
        List<PresenterBinding<AnalysisSecondaryInfoFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterBinding<AnalysisSecondaryInfoFragment> {

        public Binding() {
            super("presenter", PresenterScope.LOCAL, null, AnalysisSecondaryInfoPresenter.class);
        }


        @Override
        public void setPresenter(AnalysisSecondaryInfoFragment target, Presenter presenter) {
            // The cast relies on the AnalysisSecondaryInfoPresenter class passed to the super
            // constructor.
            target.presenter = (AnalysisSecondaryInfoPresenter) presenter;
        }

        @Override
        public Presenter<?> getPresenter(AnalysisSecondaryInfoFragment target) {
            return target.createPresenter();
        }
    }
}
