package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalParamSearchPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder". It fills the
// "presenter" field with the presenter the fragment's createPresenter builds.
public class VidalFixedParamsSearchFragment$$PresentersBinder extends PresenterBinder<VidalFixedParamsSearchFragment> {
    @Override
    public List<PresenterField<? super VidalFixedParamsSearchFragment>> getPresenterFields() {
        List<PresenterField<? super VidalFixedParamsSearchFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterField<VidalFixedParamsSearchFragment>("presenter", null, VidalParamSearchPresenter.class) {
            @Override
            public void bind(VidalFixedParamsSearchFragment target, MvpPresenter presenter) {
                target.presenter = (VidalParamSearchPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(VidalFixedParamsSearchFragment target) {
                return target.createPresenter();
            }
        });
        return bindings;
    }
}
