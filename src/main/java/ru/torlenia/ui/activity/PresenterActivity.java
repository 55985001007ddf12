/*
 * Base activity that ties a Moxy MvpDelegate to the Android lifecycle and implements
 * ErrorLoaderView with BaseActivity's toast and preloader helpers. Errors and messages become
 * toasts, and the loader maps to showing and hiding the preloader. The lazily created delegate
 * gets onCreate with the saved state, attach on onStart and onResume, and detach on onStop and
 * after saving state. onDestroy destroys the view, and destroys the presenters only when
 * finishing.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import app.views.ErrorLoaderView;

import ru.torlenia.activities.base.BaseActivity;
import moxy.MvpDelegate;

public abstract class PresenterActivity extends BaseActivity implements ErrorLoaderView {

  private MvpDelegate<? extends PresenterActivity> presenterHolder;

  // Обработчики для ErrorLoaderView

  @Override
  public void handleNoConnection(String message) {
    showLongToast(message);
  }

  @Override
  public void handleRequestError(String message) {
    showLongToast(message);
  }

  @Override
  public void handleRetry() {

  }

  @Override
  public void showLoader() {
    super.showPreloader();
  }

  @Override
  public void showMessage(String message) {
    showToast(message);
  }

  /**
   * Takes a string resource id instead of text and passes it straight to showToast.
   */
  public void showMessageRes(int messageRes) {
    showToast(messageRes);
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
    // A recreation such as rotation is not finishing, so it only drops the view and the presenters
    // survive. A real exit also destroys them.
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
    super.hidePreloader();
  }

  /**
   * Lazy creation means every lifecycle callback shares one delegate and never sees null.
   */
  public MvpDelegate getPresenterHolder() {
    if (this.presenterHolder == null) {
      this.presenterHolder = new MvpDelegate<>(this);
    }
    return this.presenterHolder;
  }
}
