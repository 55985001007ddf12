// Stand-in for Firebase Dynamic Links (needs Play services and the Firebase servers): the launch intent's data, if any, is the resolved deep link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks() {
                @NonNull
                @Override
                public Task<PendingDynamicLinkData> getDynamicLink(@NonNull Intent intent) {
                    return Tasks.forResult(intent.getData() == null ? null : new PendingDynamicLinkData(intent.getData()));
                }
            };
        }
        return instance;
    }

    @NonNull
    public abstract Task<PendingDynamicLinkData> getDynamicLink(@NonNull Intent intent);
}
