package ru.torlenia.ui.activity;

import android.os.Bundle;

import ui.profile.BaseView;

import moxy.MvpDelegate;

import ru.torlenia.activities.base.BaseActivity;

/**
 * Base for MVP activities. It forwards lifecycle events to a lazily created holder and maps view
 * callbacks to toasts.
 */
public abstract class MvpBaseActivity extends BaseActivity implements BaseView {

    private MvpDelegate<? extends MvpBaseActivity> presenterHolder;

    public MvpDelegate getPresenterHolder() {
        // Created lazily, so callbacks that run early still share one holder.
        if (presenterHolder == null) {
            this.presenterHolder = new MvpDelegate<>(this);
        }
        return this.presenterHolder;
    }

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

    public void showMessage(String msg) {
        // Messages use the long toast, while errors use the short one.
        showLongToast(msg);
    }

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
        getPresenterHolder().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenterHolder().onDestroyView();
        // onDestroy() runs only when the activity is really finishing. onDestroyView() runs on every destroy,
        // including recreation.
        if (isFinishing()) {
            getPresenterHolder().onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onStart, so onAttach() runs twice when the activity resumes after being
        // stopped.
        getPresenterHolder().onAttach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onSaveInstanceState(outState) writes into the bundle before onDetach(), the same onDetach() that onStop calls.
        getPresenterHolder().onSaveInstanceState(outState);
        getPresenterHolder().onDetach();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenterHolder().onAttach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenterHolder().onDetach();
    }
}
