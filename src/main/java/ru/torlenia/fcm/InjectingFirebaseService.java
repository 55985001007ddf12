/*
 * Base for the messaging service that sets up Hilt injection. onCreate injects members before
 * calling super. Injection uses a lazily built ServiceComponentManager, whose generated component
 * is cast to MessagingServiceInjector and given this service. The manager is created once and then
 * shared across threads through a volatile field and a lock.
 */
package ru.torlenia.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectingFirebaseService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees the fully
     * constructed manager.
     */
    private volatile ServiceComponentManager component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so injected fields are already set when the base service's
        // own setup runs.
        this.injectMembers();
        super.onCreate();
    }

    // Lazily creates the component with double-checked locking.
    public final ServiceComponentManager getComponent() {
        if (this.component == null) {
            synchronized(this.componentLock) {
                if (this.component == null) {
                    this.component = this.createComponent();
                }
            }
        }

        return this.component;
    }

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    protected void injectMembers() {
        if (!this.injected) {
            // Set before the inject call, so any later call to injectMembers skips injection.
            this.injected = true;
            ((MessagingServiceInjector)this.generatedComponent()).inject((MyFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }

    }
}
