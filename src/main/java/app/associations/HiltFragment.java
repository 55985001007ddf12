/*
 * Wraps the fragment's context so that Hilt can inject it, and injects the fragment exactly once.
 * Both onAttach overloads call injectContext, which builds the shared ContextWrapper on first use,
 * and then inject. inject fetches the generated component through a lazily created
 * FragmentComponentManager and uses it to inject the fragment as an AssociationsFragment.
 * getContext, the layout inflater and the default ViewModel factory are all routed through the
 * same wrapper and component, so anything obtained from them sees this fragment's Hilt component.
 */
package app.associations;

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

import app.presentation.BaseViewModel;

import ui.base.BaseVMFragment;

public abstract class HiltFragment<T extends BaseViewModel> extends BaseVMFragment<T> implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;

    /**
     * Read from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
     * returning the wrapper even after the underlying context has gone null.
     */
    private boolean disableGetContext;

    // Guarded by componentManagerLock
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag turns every call after the first into a
     * no-op.
     */
    private boolean injected = false;

    private void injectContext() {
        if (contextWrapper == null) {
            // Only the first attach creates the wrapper, so later calls reuse the context captured
            // then; onAttach(Activity) checks that it still points to the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager for this Fragment, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses may override this method to supply
     * a different {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement FragComponent, and the injection target is
            // AssociationsFragment, so a subclass of any other type fails at the cast.
            FragComponent fragComponent = (FragComponent) generatedComponent();
            fragComponent.injectAssociationsFragment((AssociationsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports a null context, as a plain Fragment
        // would; otherwise the wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels are created through Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper before injection so that the component manager finds the wrapped
        // context.
        injectContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapped context must belong to the activity being attached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated by this fragment see a context wrapped for this fragment,
        // not only the host activity's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
