/*
 * Obtains the DynamicLinks component from a FirebaseApp, either the default app or a given one;
 * subclasses turn an Intent into a Task that yields a PendingDynamicLink.
 */
package app.dynamiclinks;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class DynamicLinks {

    public static synchronized DynamicLinks getDefault() {
        return getInstance(FirebaseApp.getInstance());
    }

    @NonNull
    public static synchronized DynamicLinks getInstance(@NonNull FirebaseApp app) {
        return app.get(DynamicLinks.class);
    }

    @NonNull
    public abstract Task<PendingDynamicLink> getDynamicLink(@NonNull Intent intent);
}
