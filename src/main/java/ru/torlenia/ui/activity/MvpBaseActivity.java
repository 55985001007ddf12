package ru.torlenia.ui.activity;

import android.os.Bundle;

import ui.profile.BaseView;

import e2.b_2;

import ru.torlenia.activities.base.BaseActivity;

/**
 * Base for MVP activities. It forwards lifecycle events to a lazily created holder and maps view
 * callbacks to toasts.
 */
public abstract class MvpBaseActivity extends BaseActivity implements BaseView {

    private b_2<? extends MvpBaseActivity> presenterHolder;

    public b_2 getPresenterHolder() {
        // Created lazily, so callbacks that run early still share one holder.
        if (presenterHolder == null) {
            this.presenterHolder = new b_2<>(this);
        }
        return this.presenterHolder;
    }

    @Override
    public void hideError() {

    }

    @Override
    public void showNetworkError(String error) {
        showToast(error);
    }

    @Override
    public void hidePreloader() {
        super.hideProgress();
    }

    @Override
    public void showMessage(String msg) {
        // Messages use the long toast, while errors use the short one.
        showLongToast(msg);
    }

    @Override
    public void showMessage(int messageId) {
        showLongToast(messageId);
    }

    @Override
    public void showServerError(String error) {
        showToast(error);
    }

    @Override
    public void showPreloader() {
        super.showProgress();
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
        // e() runs only when the activity is really finishing. f() runs on every destroy,
        // including recreation.
        if (isFinishing()) {
            getPresenterHolder().e();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onStart, so c() runs twice when the activity resumes after being
        // stopped.
        getPresenterHolder().c();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // h(outState) writes into the bundle before g(), the same g() that onStop calls.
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
}
