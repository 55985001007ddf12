package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalIncompatibleDbPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder". It fills the
// "presenter" field with the presenter the fragment's createPresenter builds.
public class VidalIncompatibleDbFragment$$PresentersBinder extends PresenterBinder<VidalIncompatibleDbFragment> {
    @Override
    public List<PresenterField<? super VidalIncompatibleDbFragment>> getPresenterFields() {
        List<PresenterField<? super VidalIncompatibleDbFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterField<VidalIncompatibleDbFragment>("presenter", null, VidalIncompatibleDbPresenter.class) {
            @Override
            public void bind(VidalIncompatibleDbFragment target, MvpPresenter presenter) {
                target.presenter = (VidalIncompatibleDbPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(VidalIncompatibleDbFragment target) {
                return target.createPresenter();
            }
        });
        return bindings;
    }
}
