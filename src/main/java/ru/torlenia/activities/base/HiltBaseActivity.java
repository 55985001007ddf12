/*
 * Injects dependencies into the activity once, at the point when its context becomes available.
 * The constructor registers the listener that triggers injection. getComponentManager creates the
 * a_2 instance at most once, and both i1 and injectActivity reach it through that method. The
 * injected flag stops later context callbacks from injecting a second time.
 */
package ru.torlenia.activities.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;

import ma.c_2;
import ma.e_2;

abstract class HiltBaseActivity extends AppCompatActivity implements c_2 {

    private final Object componentLock = new Object();
    /**
     * This field is volatile so that the unlocked first null check sees a fully constructed
     * instance once another thread has published it.
     */
    private volatile a_2 componentManager;
    private boolean injected = false;

    HiltBaseActivity() {
        setupComponentListener();
    }

    private void setupComponentListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // A second check under the lock, so two threads that both saw null still create
                // only one instance.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((BaseActivityInjector) i1())
                    .injectBaseActivity((BaseActivity) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it.
        return ja.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i1() {
        return getComponentManager().i1();
    }

}
