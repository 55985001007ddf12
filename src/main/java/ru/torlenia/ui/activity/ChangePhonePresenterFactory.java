/*
 * Connects ChangePhoneActivity to Moxy through a list holding exactly one binding. Moxy gets the
 * ChangePhonePresenter from the activity's createPresenter and hands it back to bind. bind writes
 * it into the activity's presenter field.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.ChangePhonePresenter;

public class ChangePhonePresenterFactory extends PresenterBinder<ChangePhoneActivity> {
    @Override
    public List<PresenterField<? super ChangePhoneActivity>> getPresenterFields() {
        List<PresenterField<? super ChangePhoneActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<ChangePhoneActivity> {

        public PresenterBinding() {
            super("presenter", null, ChangePhonePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangePhoneActivity target) {
            return target.createPresenter();
        }

        @Override
        public void bind(ChangePhoneActivity target, MvpPresenter presenter) {
            // Relies on the instance matching ChangePhonePresenter, the class given to the
            // constructor; otherwise the cast throws.
            target.presenter = (ChangePhonePresenter) presenter;
        }
    }
}
