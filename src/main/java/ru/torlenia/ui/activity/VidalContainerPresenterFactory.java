/*
 * Provides Moxy with one presenter binding for VidalContainerActivity. Creation runs through the
 * activity's createPresenter. bind then casts the instance to VidalContainerPresenter and writes
 * it into the activity's presenter field, where the activity reads it.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.VidalContainerPresenter;

public class VidalContainerPresenterFactory extends PresenterBinder<VidalContainerActivity> {
    @Override
    public List<PresenterField<? super VidalContainerActivity>> getPresenterFields() {
        List<PresenterField<? super VidalContainerActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<VidalContainerActivity> {

        public PresenterBinding() {
            super("presenter", null, VidalContainerPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(VidalContainerActivity target) {
            return target.createPresenter();
        }

        @Override
        public void bind(VidalContainerActivity target, MvpPresenter presenter) {
            // Breaks with ClassCastException if the provided presenter is not a
            // VidalContainerPresenter.
            target.presenter = (VidalContainerPresenter) presenter;
        }
    }
}
