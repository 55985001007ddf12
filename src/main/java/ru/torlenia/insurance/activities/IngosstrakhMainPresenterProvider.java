/*
 * Gives Moxy the single presenter binding of IngosstrakhMainActivity. getPresenterFields returns a
 * one-item list. Its binding gets a presenter from the activity's createPresenter, then stores the
 * presenter Moxy hands back in the activity's presenter field, cast to InsuranceTariffsPresenter.
 */
package ru.torlenia.insurance.activities;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import app.screens.InsuranceTariffsPresenter;

public class IngosstrakhMainPresenterProvider extends PresenterBinder<IngosstrakhMainActivity> {

    @Override
    public List<PresenterField<? super IngosstrakhMainActivity>> getPresenterFields() {
        List<PresenterField<? super IngosstrakhMainActivity>> bindings = new ArrayList<>(1);
        bindings.add(new MainPresenterBinding());

        return bindings;
    }

    public class MainPresenterBinding extends PresenterField<IngosstrakhMainActivity> {
        public MainPresenterBinding() {
            // "presenter" matches the name of the activity field assigned in bind() below.
            super("presenter", null, InsuranceTariffsPresenter.class);
        }

        @Override
        public void bind(IngosstrakhMainActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter that is not an
            // InsuranceTariffsPresenter, and the field must stay visible to this package for the
            // assignment to compile.
            target.presenter = (InsuranceTariffsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(IngosstrakhMainActivity delegate) {
            return delegate.createPresenter();
        }
    }
}
