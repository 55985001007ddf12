package ru.torlenia.ui.activity;

import e2.g_2;

import java.util.ArrayList;
import java.util.List;

import presenters.WebPromoPresenter;

/**
 * Provides exactly one binding. It creates the presenter through WebPromoActivity.createPresenter
 * and stores it.
 */
public class WebPromoPresenterFactory extends g_2<WebPromoActivity> {
    @Override
    public List<f2.a_2<WebPromoActivity>> a() {
        List<f2.a_2<WebPromoActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends f2.a_2<WebPromoActivity> {

        public PresenterBinding() {
            super("presenter", f2.b_2.LOCAL, null, WebPromoPresenter.class);
        }

        @Override
        public e2.d_2<?> e(WebPromoActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(WebPromoActivity target, e2.d_2 presenter) {
            // WebPromoActivity.presenter is public so this class can assign it from outside.
            target.presenter = (WebPromoPresenter) presenter;
        }
    }
}
