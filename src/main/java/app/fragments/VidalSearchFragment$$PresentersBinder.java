package app.fragments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.VidalSearchPresenter;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder". It fills the
// "presenter" field with the presenter the fragment's createPresenter builds.
public class VidalSearchFragment$$PresentersBinder extends PresenterBinder<VidalSearchFragment> {
    @Override
    public List<PresenterField<? super VidalSearchFragment>> getPresenterFields() {
        List<PresenterField<? super VidalSearchFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterField<VidalSearchFragment>("presenter", null, VidalSearchPresenter.class) {
            @Override
            public void bind(VidalSearchFragment target, MvpPresenter presenter) {
                target.presenter = (VidalSearchPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(VidalSearchFragment target) {
                return target.createPresenter();
            }
        });
        return bindings;
    }
}
