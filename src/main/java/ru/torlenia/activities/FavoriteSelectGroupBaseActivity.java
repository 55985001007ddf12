/*
 * Connects the select-group screen to its dependency component: a listener registered at
 * construction calls injectActivity once a context exists, and that method passes a
 * FavoriteSelectGroupActivity to injectSelectGroup only on its first run.
 */
package ru.torlenia.activities;

import android.content.Context;

import app.presentation.BaseViewModel;

import ru.torlenia.activities.base.BaseVMActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class FavoriteSelectGroupBaseActivity<T extends BaseViewModel> extends BaseVMActivity<T> {
  private boolean injected4 = false;

  FavoriteSelectGroupBaseActivity() {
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
    // Returns early on a second call, whether it comes from the listener or from a subclass.
    if (injected4) return;
    injected4 = true;
    ((FavoriteSelectGroupComponent) ((ma.c_2) ma.e_2.a(this)).i1())
        .injectSelectGroup((FavoriteSelectGroupActivity) ma.e_2.a(this));
  }
}
