/*
 * Injects the web screen's dependencies at most once: the constructor adds a listener that calls
 * injectActivity when a context becomes available, and injectActivity passes a WebActivity
 * obtained through ma.e_2.a to injectWeb.
 */
package ru.torlenia.activities;

import android.content.Context;

import app.presentation.BaseViewModel;

import ru.torlenia.activities.base.BaseVMActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class WebBaseActivity<T extends BaseViewModel> extends BaseVMActivity<T> {
  private boolean injected5 = false;

  WebBaseActivity() {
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
    if (injected5) return;
    // The flag is set before injecting, so later calls return at once.
    injected5 = true;
    ((WebComponent) ((ma.c_2) ma.e_2.a(this)).i1())
        .injectWeb((WebActivity) ma.e_2.a(this));
  }
}
