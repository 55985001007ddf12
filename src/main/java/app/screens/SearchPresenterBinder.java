package app.screens;

import mvp.Presenter;
import mvp.PresenterFactory;
import presenter.PresenterBinding;
import presenter.PresenterScope;
import presentation.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for VidalFixedParamsSearchFragment. The presenter is
 * created by the fragment and written into its package-visible field.
 */
public class SearchPresenterBinder extends PresenterFactory<VidalFixedParamsSearchFragment> {

    @Override
    public List<PresenterBinding<VidalFixedParamsSearchFragment>> createBindings() {
        List<PresenterBinding<VidalFixedParamsSearchFragment>> bindings = new ArrayList<>(1);
        bindings.add(new Binding());
        return bindings;
    }

    public class Binding extends PresenterBinding<VidalFixedParamsSearchFragment> {

        public Binding() {
            super("presenter", PresenterScope.LOCAL, null, SearchPresenter.class);
        }


        @Override
        public void setPresenter(VidalFixedParamsSearchFragment target, Presenter presenter) {
            // The cast relies on the SearchPresenter class passed to the super constructor.
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public Presenter<?> getPresenter(VidalFixedParamsSearchFragment target) {
            return target.createPresenter();
        }
    }
}
