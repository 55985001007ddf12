/*
 * Sets up Hilt field injection for a BasePositionFragment. On attach it builds a context wrapper
 * with FragmentComponentManager. It then casts the generated component to FragmentInjector and
 * injects this fragment as a BaseListFavoriteFragment, once per instance. The
 * FragmentComponentManager that supplies the component is created lazily with double-checked
 * locking. getContext returns the wrapper, the layout inflater is cloned with a wrapped context,
 * and the default ViewModel factory goes through Hilt's DefaultViewModelFactories.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * сгенерированный код для внедрения зависимостей в списочный фрагмент
 */
public abstract class HiltSupportFragment extends BasePositionFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once, on first attach or on the first getContext call made while a host is present,
     * and reused after that.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    private boolean injectedContext;

    /**
     * Volatile, so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so the two onAttach overloads together inject at most once.
     */
    private boolean injectedFlag = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The second null check inside componentLock stops two racing threads from each creating a
     * manager.
     */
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

    protected void injectIfNeeded() {
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Subclasses must be BaseListFavoriteFragment, or this checked cast throws
            // ClassCastException during attach.
            injector.injectBaseListFavoriteFragment((BaseListFavoriteFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null, so this returns null unless injectedContext
        // is true, in which case the existing wrapper is returned.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so ViewModels obtained through it can
        // receive injection.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Both onAttach overloads run the same two steps; the guards inside them make any repeat call
     * do nothing more.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone gets the context from FragmentComponentManager.createContextWrapper; the inflater from super stays untouched.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * getComponentManager calls this at most once per instance; subclasses may override it to
     * supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes only if no wrapper was made yet or FragmentComponentManager.findActivity of it is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
