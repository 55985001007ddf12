/*
 * Registers WebPromoActivity's single presenter with Moxy. The activity's createPresenter builds a
 * WebPromoPresenter from its intent extra and shared API clients. bind then places that instance
 * in the activity's presenter field, which the activity's click and page callbacks use.
 */
package ru.torlenia.ui.activity;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import presenters.WebPromoPresenter;

public class WebPromoPresenterFactory extends PresenterBinder<WebPromoActivity> {
    @Override
    public List<PresenterField<? super WebPromoActivity>> getPresenterFields() {
        List<PresenterField<? super WebPromoActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<WebPromoActivity> {

        public PresenterBinding() {
            super("presenter", null, WebPromoPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(WebPromoActivity target) {
            return target.createPresenter();
        }

        @Override
        public void bind(WebPromoActivity target, MvpPresenter presenter) {
            // The cast matches WebPromoActivity.createPresenter, whose declared return type is
            // WebPromoPresenter.
            target.presenter = (WebPromoPresenter) presenter;
        }
    }
}
