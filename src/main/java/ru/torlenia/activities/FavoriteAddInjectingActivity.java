package ru.torlenia.activities;

import android.content.Context;

import cb.c_2;
import cb.e_2;
import d.b_2;
import app.viewmodel.BaseViewModel;
import ru.torlenia.activities.base.BaseViewModelActivity;

public abstract class FavoriteAddInjectingActivity<T extends BaseViewModel> extends BaseViewModelActivity<T> {

  /**
   * Makes injection happen once, even if inject() is reached again.
   */
  private boolean injected = false;

  FavoriteAddInjectingActivity() {
    super();
    // Registered in the constructor, before onCreate, so the listener is in place when the context
    // becomes available.
    setupInjection();
  }

  // Injects dependencies once the context becomes available
  private void setupInjection() {
    addOnContextAvailableListener(
        new b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The object from i1() must implement this injector, and this activity must be a
      // FavoriteAddActivity, or the casts throw.
      FavoriteAddActivityInjector provider =
          (FavoriteAddActivityInjector) ((c_2) e_2.a(this)).i1();
      provider.inject((FavoriteAddActivity) e_2.a(this));
    }
  }
}
