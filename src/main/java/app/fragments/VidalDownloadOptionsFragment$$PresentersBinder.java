package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalOptionsPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder". It fills the
// "presenter" field with the presenter the fragment's createPresenter builds.
public class VidalDownloadOptionsFragment$$PresentersBinder extends PresenterBinder<VidalDownloadOptionsFragment> {
    @Override
    public List<PresenterField<? super VidalDownloadOptionsFragment>> getPresenterFields() {
        List<PresenterField<? super VidalDownloadOptionsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterField<VidalDownloadOptionsFragment>("presenter", null, VidalOptionsPresenter.class) {
            @Override
            public void bind(VidalDownloadOptionsFragment target, MvpPresenter presenter) {
                target.presenter = (VidalOptionsPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(VidalDownloadOptionsFragment target) {
                return target.createPresenter();
            }
        });
        return bindings;
    }
}
