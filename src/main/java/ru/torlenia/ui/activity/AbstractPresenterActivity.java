package ru.torlenia.ui.activity;

import android.os.Bundle;

import app.views.ErrorLoaderView;

import ru.torlenia.activities.base.BaseMenuActivity;

/**
 * Same presenter-holder lifecycle as PresenterActivity, but built on BaseMenuActivity. Errors
 * default to long toasts.
 */
public abstract class AbstractPresenterActivity extends BaseMenuActivity implements ErrorLoaderView {

    private q1.b_2<? extends AbstractPresenterActivity> presenterHolder;

    // Обработчики для ErrorLoaderView

    @Override
    public void handleNoConnection(String m) {
        showToastLongText(m);
    }

    @Override
    public void handleRequestError(String m) {
        showToastLongText(m);
    }

    public q1.b_2 getPresenterHolder() {
        if (this.presenterHolder == null) {
            this.presenterHolder = new q1.b_2<>(this);
        }
        return this.presenterHolder;
    }

    // Методы жизненного цикла

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenterHolder().d(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenterHolder().f();
        // Runs only on a real finish, not when the activity is recreated after a configuration
        // change.
        if (isFinishing()) {
            getPresenterHolder().e();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenterHolder().c();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The holder writes into the bundle after super has saved the view state. The same call as
        // in onStop follows.
        getPresenterHolder().h(savedInstanceState);
        getPresenterHolder().g();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenterHolder().c();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenterHolder().g();
    }

    @Override
    public void hideLoader() {
        super.hideShadowPreloader();
    }
}
