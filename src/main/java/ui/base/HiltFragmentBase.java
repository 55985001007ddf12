/*
 * Base fragment that connects subclasses to Hilt. Its context and layout inflater are wrapped by
 * FragmentComponentManager so lookups reach the fragment's component, and it injects itself once
 * on attach. The component manager is created lazily under a lock and then reused by
 * generatedComponent. Injection goes through the EntryInjector entry point with this fragment cast
 * to BaseListFavoriteFragment. An instance that is not one fails with ClassCastException on
 * attach.
 */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends BaseSelectionFragment implements GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;
  /**
   * Set from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
   * returning the wrapper even after super.getContext() becomes null.
   */
  private boolean contextValid;
  /**
   * volatile together with componentLock gives double-checked creation: at most one manager is
   * built, and other threads see it fully constructed.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Fragment.onAttach(Context) also calls onAttach(Activity), so both overloads run on one attach;
   * this flag keeps injection to a single pass.
   */
  private boolean injected = false;

  private void initComponentContext() {
    // Built once and reused for the rest of the fragment's life.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (injected) {
      return;
    }
    injected = true;
    final BaseListFavoriteFragment unsafeCast = UnsafeCasts.<BaseListFavoriteFragment>unsafeCast(this);
    ((EntryInjector) (this.generatedComponent())).injectListFavorite(unsafeCast);
  }

  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach when contextValid is false, this returns null as a plain
    // fragment would, instead of wrapping a null context.
    if (super.getContext() == null && !contextValid) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the component wrapper as their context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Throws IllegalStateException when an existing wrapper was built for a different activity,
    // which happens if the fragment is kept and reattached elsewhere.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initComponentContext();
    injectIfNeeded();
  }

}
