package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalOptionsPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder". It fills the
// "presenter" field with the presenter the fragment's createPresenter builds.
public class VidalDownloadFragment2$$PresentersBinder extends PresenterBinder<VidalDownloadFragment2> {
    @Override
    public List<PresenterField<? super VidalDownloadFragment2>> getPresenterFields() {
        List<PresenterField<? super VidalDownloadFragment2>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterField<VidalDownloadFragment2>("presenter", null, VidalOptionsPresenter.class) {
            @Override
            public void bind(VidalDownloadFragment2 target, MvpPresenter presenter) {
                target.presenter = (VidalOptionsPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(VidalDownloadFragment2 target) {
                return target.createPresenter();
            }
        });
        return bindings;
    }
}
