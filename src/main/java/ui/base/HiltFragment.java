package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import dagger.hilt.android.internal.managers.f_2;

import fragment.FragmentContextFix;
import hilt.Casts;
import hilt.ComponentHolder;
import hilt.StateChecks;
import lifecycle.ViewModelFactories;
import app.base.PresenterFragment;

public abstract class HiltFragment extends PresenterFragment implements ComponentHolder {

    private ContextWrapper contextWrapper;
    private boolean contextInitialized;
    /**
     * Volatile, and checked again under componentLock, so exactly one manager is created.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // contextInitialized is decided once, together with the wrapper.
            contextInitialized = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so the second onAttach overload is a no-op.
            injected = true;
            // The component must implement FragmentInjector, and this fragment must be a
            // BaseFavoriteFragment.
            final FragmentInjector injector = (FragmentInjector) getComponent();
            injector.injectFragment((BaseFavoriteFragment) Casts.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless contextInitialized was set.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater res = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context rather than the raw one.
        return res.cloneInContext(f_2.c(res, this));
    }

    @Override
    public p0_2.b_2 getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().i1();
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
        // Fails if reattached to a different activity than the wrapper holds.
        StateChecks.checkState(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
