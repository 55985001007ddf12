package ru.torlenia.ui.activity;

import android.os.Bundle;

import ui.profile.BaseView;

import e2.b_2;

import ru.torlenia.activities.base.BaseMenuActivity;

/**
 * Same presenter-holder lifecycle wiring as MvpBaseActivity, but on top of BaseMenuActivity.
 */
public abstract class MvpActivity extends BaseMenuActivity implements BaseView {
    private b_2<? extends MvpActivity> presenterHolder;

    @Override
    public void showNetworkError(String error) {
        showToast(error);
    }

    public b_2 getPresenterHolder() {
        // Created lazily, so every lifecycle callback gets the same holder no matter which runs
        // first.
        if (presenterHolder == null) {
            presenterHolder = new b_2<>(this);
        }
        return presenterHolder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenterHolder().d(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenterHolder().f();
        // f() runs on every destroy. e() runs only when finishing, not when the activity is
        // recreated for a configuration change.
        if (isFinishing()) {
            getPresenterHolder().e();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // c() is also called from onStart, so it runs twice when the activity returns from the
        // stopped state.
        getPresenterHolder().c();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenterHolder().h(outState);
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
    public void hidePreloader() {
        super.hideProgress();
    }

    @Override
    public void showServerError(String error) {
        showToast(error);
    }
}
