/*
 * Moxy binder for ElsMainFragment with one binding. Its providePresenter asks the fragment's
 * createPresenter for a presenter, and its bind casts that presenter to ElsPresenter and assigns
 * it to the fragment's presenter field.
 */
package ru.torlenia.ui.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import presenters.ElsPresenter;

public class ScreenPresenterFactory extends PresenterBinder<ElsMainFragment> {

    @Override
    public List<PresenterField<? super ElsMainFragment>> getPresenterFields() {
        List<PresenterField<? super ElsMainFragment>> bindings = new ArrayList<>(1);

        bindings.add(new ScreenPresenterBinding());

        return bindings;
    }

    public class ScreenPresenterBinding extends PresenterField<ElsMainFragment> {

        public ScreenPresenterBinding() {
            // The field name and class given here must match the field written in bind, or the
            // cast there fails.
            super("presenter", null, ElsPresenter.class);
        }

        @Override
        public void bind(ElsMainFragment view, MvpPresenter presenter) {
            view.presenter = (ElsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ElsMainFragment view) {
            return view.createPresenter();
        }
    }
}
