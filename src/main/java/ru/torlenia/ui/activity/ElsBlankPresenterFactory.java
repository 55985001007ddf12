/*
 * Declares to Moxy that ElsBlankActivity owns one presenter, tagged "presenter", of class
 * ElsPaymentPresenter. getPresenterFields wraps the single PresenterBinding in a list. The binding
 * delegates creation to the activity's createPresenter and, through bind, writes the created
 * instance back into the activity.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.ElsPaymentPresenter;

public class ElsBlankPresenterFactory extends PresenterBinder<ElsBlankActivity> {
    @Override
    public List<PresenterField<? super ElsBlankActivity>> getPresenterFields() {
        // Sized for the one binding; adding a second presenter means adding another PresenterField
        // here.
        List<PresenterField<? super ElsBlankActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<ElsBlankActivity> {

        public PresenterBinding() {
            super("presenter", null, ElsPaymentPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ElsBlankActivity target) {
            // Construction is left entirely to the activity; this binding only forwards the call.
            return target.createPresenter();
        }

        @Override
        public void bind(ElsBlankActivity target, MvpPresenter presenter) {
            // The cast must match ElsPaymentPresenter in the constructor, otherwise a
            // ClassCastException is thrown.
            target.presenter = (ElsPaymentPresenter) presenter;
        }
    }
}
