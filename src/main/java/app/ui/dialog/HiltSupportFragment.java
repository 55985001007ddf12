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
 * сгенерированный код для внедрения зависимостей в списочный фрагмент
 */
public abstract class HiltSupportFragment extends BasePositionFragment implements c_2 {

    private ContextWrapper contextWrapper;

    private boolean injectedContext;

    private volatile f_2 componentManager;

    /**
     * Guards creation of componentManager together with the volatile field.
     */
    private final Object componentLock = new Object();

    private boolean injectedFlag = false;

    private void ensureContextWrapper() {
        // Runs once: later calls keep the first wrapper and injectedContext value.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.injectedContext = a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock so two threads cannot both create a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        if (!this.injectedFlag) {
            // Set before injecting, so a second onAttach does not inject again.
            this.injectedFlag = true;
            FragmentInjector injector = (FragmentInjector) i1();
            injector.injectBaseListFavoriteFragment((BaseListFavoriteFragment) cb.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before attach when injectedContext is false; otherwise always the same
        // wrapper.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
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
        // Shared with the Activity overload; the flags keep the second run from redoing work.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone gets the context from f_2.c; the inflater from super stays untouched.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(f_2.c(layoutInflaterOnGetLayoutInflater, this));
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes only if no wrapper was made yet or f_2.d of it is this same activity.
        cb.d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
