/*
 * Connects a view-model fragment to Hilt injection by letting the fragment hold its own component
 * manager. Attaching does the work: onAttach builds a component-aware context wrapper and then
 * injects the fragment once. getContext and onGetLayoutInflater hand out that wrapper, so lookups
 * and inflated views see the component. The manager is created lazily under a lock, and the
 * default view-model factory is routed through Hilt's fragment factory.
 */
package ru.torlenia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import app.presentation.BaseViewModel;

import ui.base.BaseVMFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment<T extends BaseViewModel> extends BaseVMFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Makes inject run at most once per instance, so later attaches skip it.
     */
    private boolean injected;

    @Nullable
    private ContextWrapper componentContext;
    /**
     * Holds the result of the get-context fix flag check; when the fix is disabled it is true, and
     * getContext keeps returning the wrapper even while super.getContext() is null.
     */
    private boolean componentContextReady;
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    public final FragmentComponentManager getComponentManager() {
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

    protected void inject() {
        if (!injected) {
            // The flag is set before the component's onResult receives this fragment.
            injected = true;
            ((ResultCallback) generatedComponent()).onResult((FavoriteMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // The wrapper and the ready flag are both fixed on the first call after attach and are
            // never rebuilt.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Before the first attach both checks fail and null is returned; after it, the first call
        // may create the wrapper.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        initComponentContext();

        return componentContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper gives every view inflated here the component-aware context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity fails this check, because the wrapper from the first
        // attach is kept; a first attach or the same activity passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
