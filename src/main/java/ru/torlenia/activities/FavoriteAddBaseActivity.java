/*
 * Runs dependency injection for the add-favorite screen at most once: the constructor registers a
 * context-available listener that calls injectActivity, and a flag makes every later call return
 * early.
 */
package ru.torlenia.activities;

import android.content.Context;

import app.presentation.BaseViewModel;

import ru.torlenia.activities.base.BaseVMActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class FavoriteAddBaseActivity<T extends BaseViewModel> extends BaseVMActivity<T> {
  private boolean injected2 = false;

  FavoriteAddBaseActivity() {
    setupComponentListener();
  }

  private void setupComponentListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  protected void injectActivity() {
    if (injected2) return;
    // The flag is set before the component call, so repeat calls return early even if that call
    // throws.
    injected2 = true;
    ((FavoriteAddComponent) ((ma.c_2) ma.e_2.a(this)).i1())
        .injectFavoriteAdd((FavoriteAddActivity) ma.e_2.a(this));
  }
}
