/*
 * Hilt-style base application that owns the generated Dagger component and injects the application
 * into it once. The component manager calls the supplier to build DaggerAppComponent with this
 * application as context. onCreate injects before calling super.onCreate. The initialized flag
 * keeps repeated inject calls from injecting twice. The cast requires the runtime instance to be
 * DoctorsHandbookApplication, or it throws ClassCastException.
 */
package ru.torlenia;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseTorleniaApplication extends MultiDexApplication
        implements GeneratedComponentManager<Object> {

    /**
     * The supplier is given to the manager instead of building the component eagerly, so the
     * component exists only when first requested.
     */
    private final ApplicationComponentManager component = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .appModule(new ApplicationContextModule(BaseTorleniaApplication.this)).build();
                }
            });

    private boolean initialized = false;

    public final ApplicationComponentManager getComponent() {
        return component;
    }

    protected void inject() {
        if (!initialized) {
            initialized = true;
            ((ApplicationInjector) generatedComponent()).inject((DoctorsHandbookApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are ready for subclass code
        // that runs after super.onCreate.
        inject();
        super.onCreate();
    }

}
