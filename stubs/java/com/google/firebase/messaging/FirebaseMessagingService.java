// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service whose message and new-token callbacks the app overrides; nothing connects to Google servers, so messages arrive only when a caller hands one to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
