/*
 * Base activity for menu screens that ties a Moxy MvpDelegate to the Android lifecycle and shows
 * connection and request errors as long toasts. The delegate gets onCreate with the saved state,
 * attach on onStart and onResume, and detach on onStop and after saving state. onDestroy destroys
 * the view and, only when finishing, the presenters.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import app.views.ErrorLoaderView;

import ru.torlenia.activities.base.BaseMenuActivity;
import moxy.MvpDelegate;

public abstract class AbstractPresenterActivity extends BaseMenuActivity implements ErrorLoaderView {

    private MvpDelegate<? extends AbstractPresenterActivity> presenterHolder;

    // Обработчики для ErrorLoaderView

    @Override
    public void handleNoConnection(String m) {
        showToastLongText(m);
    }

    @Override
    public void handleRequestError(String m) {
        showToastLongText(m);
    }

    /**
     * Created lazily and then reused, so every lifecycle override works on the same delegate
     * instance.
     */
    public MvpDelegate getPresenterHolder() {
        if (this.presenterHolder == null) {
            this.presenterHolder = new MvpDelegate<>(this);
        }
        return this.presenterHolder;
    }

    // Методы жизненного цикла

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenterHolder().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenterHolder().onDestroyView();
        // isFinishing tells a final exit apart from a recreation such as rotation. Only a final
        // exit destroys the presenters, so they outlive recreation.
        if (isFinishing()) {
            getPresenterHolder().onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenterHolder().onAttach();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        getPresenterHolder().onSaveInstanceState(savedInstanceState);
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
    public void hideLoader() {
        super.hideShadowPreloader();
    }
}
