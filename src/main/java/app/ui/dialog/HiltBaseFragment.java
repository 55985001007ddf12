/*
 * Prepares a fragment for injection. On attach it sets baseContext from f_2.b and the injected
 * flag from a_2.a, then injects once: i1() is cast to FavoriteFragmentInjector, which receives
 * this fragment cast to BaseFavoriteFragment. i1() is taken from a component manager built lazily
 * with double-checked locking. getContext returns baseContext, the layout inflater is cloned with
 * a context from f_2.c, and the default ViewModel factory is passed through ya.a_2.b.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import va.a_2;

import za.f_2;

import cb.c_2;

/**
 * сгенерированный код для внедрения зависимостей в BaseFavoriteFragment
 */
public abstract class HiltBaseFragment extends core.BaseFragment implements c_2 {

    private ContextWrapper baseContext;

    private boolean injected;

    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injectedFlag = false;

    private void ensureContextWrapper() {
        if (this.baseContext == null) {
            this.baseContext = f_2.b(super.getContext(), this);
            this.injected = a_2.a(super.getContext());
        }
    }

    /**
     * The volatile read skips the lock once the manager exists; the second check inside
     * componentLock stops two threads from each creating one.
     */
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * getComponentManager calls this at most once per instance; subclasses may override it.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so repeated onAttach calls inject only once.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            FavoriteFragmentInjector injector = ((FavoriteFragmentInjector) i1());
            injector.injectBaseFavoriteFragment((BaseFavoriteFragment) cb.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the a_2.a flag is false; otherwise
        // baseContext is built on first need and returned.
        if (super.getContext() != null || this.injected) {
            ensureContextWrapper();
            return this.baseContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ya.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i1() {
        return getComponentManager().i1();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.baseContext;
        // The check fails when a wrapper already exists and f_2.d of it is not this activity.
        cb.d_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
