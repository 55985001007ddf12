package ru.torlenia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.viewmodel.BaseViewModel;
import ru.torlenia.activities.base.BaseViewModelActivity;

public abstract class FavoriteSelectGroupInjectingActivity<T extends BaseViewModel>
    extends BaseViewModelActivity<T> {

  /**
   * Makes injection happen once, even if inject() is reached again.
   */
  private boolean injected = false;

  FavoriteSelectGroupInjectingActivity() {
    super();
    // Registered in the constructor, before onCreate, so the listener is in place when the context
    // becomes available.
    setupInjection();
  }

  // Injects dependencies once the context becomes available
  private void setupInjection() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The object from generatedComponent() must implement this injector, and this activity must be a
      // FavoriteSelectGroupActivity, or the casts throw.
      FavoriteSelectGroupComponent provider =
          (FavoriteSelectGroupComponent) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent();
      provider.injectSelectGroup((FavoriteSelectGroupActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
