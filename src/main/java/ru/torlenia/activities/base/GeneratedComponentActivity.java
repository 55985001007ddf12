/*
 * Base activity for dependency injection that injects itself exactly once, through a generated
 * component. The constructor registers a context-available listener, and that listener calls
 * inject. inject asks generatedComponent for the component, which creates the component manager
 * lazily under a lock. The default ViewModel factory is also wrapped so that ViewModels can
 * receive dependencies.
 */
package ru.torlenia.activities.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class GeneratedComponentActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Marked volatile so the unlocked first read in getComponentManager sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Stops a repeated context-available callback from injecting twice.
     */
    private boolean injected = false;

    GeneratedComponentActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Uses double-checked locking: the second null check under the lock stops two threads from
     * each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new {@link ActivityComponentManager}. Subclasses can override
     * to return a custom component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Casts the component to BaseActivityInjector and injects this instance as a BaseActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;

            ((BaseActivityInjector) generatedComponent()).injectBaseActivity(UnsafeCasts.<BaseActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
