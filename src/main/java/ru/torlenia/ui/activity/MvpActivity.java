package ru.torlenia.ui.activity;

import android.os.Bundle;

import ui.profile.BaseView;

import moxy.MvpDelegate;

import ru.torlenia.activities.base.BaseMenuActivity;

/**
 * Same presenter-holder lifecycle wiring as MvpBaseActivity, but on top of BaseMenuActivity.
 */
public abstract class MvpActivity extends BaseMenuActivity implements BaseView {
    private MvpDelegate<? extends MvpActivity> presenterHolder;

    @Override
    public void showNetworkError(String error) {
        showToast(error);
    }

    public MvpDelegate getPresenterHolder() {
        // Created lazily, so every lifecycle callback gets the same holder no matter which runs
        // first.
        if (presenterHolder == null) {
            presenterHolder = new MvpDelegate<>(this);
        }
        return presenterHolder;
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
        // onDestroyView() runs on every destroy. onDestroy() runs only when finishing, not when
        // the activity is recreated for a configuration change.
        if (isFinishing()) {
            getPresenterHolder().onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onAttach() is also called from onStart, so it runs twice when the activity returns from
        // the stopped state.
        getPresenterHolder().onAttach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    @Override
    public void hidePreloader() {
        super.hideProgress();
    }

    @Override
    public void showServerError(String error) {
        showToast(error);
    }
}
