/*
 * Injects dependencies into the group-details screen when its context first becomes available,
 * through a listener added in the constructor, and a flag makes injectActivity do nothing after
 * its first run.
 */
package ru.torlenia.activities;

import android.content.Context;

import app.presentation.BaseViewModel;

import ru.torlenia.activities.base.BaseVMActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class FavoriteGroupDetailsBaseActivity<T extends BaseViewModel> extends BaseVMActivity<T> {
  private boolean injected3 = false;

  /**
   * The constructor is package-private, so only subclasses in this package can extend the class.
   */
  FavoriteGroupDetailsBaseActivity() {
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
    if (injected3) return;
    injected3 = true;
    ((FavoriteGroupDetailsComponent) ((ma.c_2) ma.e_2.a(this)).i1())
        .injectGroupDetails((FavoriteGroupDetailsActivity) ma.e_2.a(this));
  }
}
