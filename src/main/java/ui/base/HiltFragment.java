/*
 * Fragment base that wires in Hilt. It wraps the context, builds one FragmentComponentManager
 * lazily and injects itself from the generated component on first attach. getContext, the layout
 * inflater and the default ViewModel factory all route through Hilt wrappers, so inflated views
 * and view models reach the component. Injection casts the component to FragmentInjector and this
 * fragment to BaseFavoriteFragment without checking either cast.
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
import app.base.PresenterFragment;

public abstract class HiltFragment extends PresenterFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Creates the wrapper only once. contextInitialized records Hilt's getContext fix flag, which
     * getContext consults later.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so the two onAttach overloads together inject only
        // once per instance.
        if (!injected) {
            injected = true;
            final FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectBaseFavorite(UnsafeCasts.<BaseFavoriteFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null unless the fix flag is set. Otherwise it returns the
        // Hilt context wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater res = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a component-aware wrapper lets views inflated through this inflater reach
        // the fragment's component.
        return res.cloneInContext(FragmentComponentManager.createContextWrapper(res, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast if an existing wrapper belongs to a different activity, as happens when a
        // fragment is re-attached to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
