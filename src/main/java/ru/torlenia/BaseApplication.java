/*
 * Application base that holds a component manager, given a supplier that builds DaggerAppComponent
 * around this application. onCreate injects the application into that component before base-class
 * startup runs. The built component must implement ApplicationInjector for the cast in
 * injectIfNeeded to succeed.
 */
package ru.torlenia;

import androidx.multidex.MultiDexApplication;

abstract class BaseApplication extends MultiDexApplication implements ma.c_2 {
    private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {

            return DaggerAppComponent.builder().applicationModule(new ka.a_2(BaseApplication.this)).build();
        }
    });

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    private boolean injected = false;

    // Injects the application into its component only once
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) i1()).inject((DoctorsHandbookApplication) ma.e_2.a(this));
        }
    }

    @Override
    public final Object i1() {
        return getComponentManager().i1();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so injected fields are already set when base-class
        // startup code runs.
        injectIfNeeded();
        super.onCreate();
    }

}
