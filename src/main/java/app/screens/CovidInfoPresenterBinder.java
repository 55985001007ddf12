package app.screens;

import mvp.Presenter;
import mvp.PresenterFactory;
import presenter.PresenterBinding;
import presenter.PresenterScope;
import presentation.CovidInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for CovidInfoFragment. The presenter comes from the
 * fragment's createPresenter and is written into its package-visible field.
 */
public class CovidInfoPresenterBinder extends PresenterFactory<CovidInfoFragment> {

    @Override
    public List<PresenterBinding<CovidInfoFragment>> createBindings() {
        List<PresenterBinding<CovidInfoFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterBinding<CovidInfoFragment> {

        public Binding() {
            super("presenter", PresenterScope.LOCAL, null, CovidInfoPresenter.class);
        }


        @Override
        public void setPresenter(CovidInfoFragment target, Presenter presenter) {
            // The cast requires the framework to pass the CovidInfoPresenter class named in the
            // constructor.
            target.presenter = (CovidInfoPresenter) presenter;
        }

        @Override
        public Presenter<?> getPresenter(CovidInfoFragment target) {
            return target.createPresenter();
        }
    }
}
