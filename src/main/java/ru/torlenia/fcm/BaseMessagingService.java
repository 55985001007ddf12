/*
 * Lets Hilt inject the Firebase messaging service. The component manager is created lazily, once
 * per instance, and onCreate injects the concrete MyFirebaseMessagingService through the generated
 * MessagingServiceInjector component before the Firebase base class runs its own setup.
 */
package ru.torlenia.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import ma.c_2;
import ma.e_2;

abstract class BaseMessagingService extends FirebaseMessagingService implements c_2 {

    /**
     * Volatile so that the double-checked lazy creation in componentManager() hands other threads
     * a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected;

    BaseMessagingService() {
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate() so the injected fields are already set when the
        // base class starts.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).inject((MyFirebaseMessagingService) e_2.a(this));
        }
    }
}
