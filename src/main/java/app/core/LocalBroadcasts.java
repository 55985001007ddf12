/*
 * Sends intents by action name through a LocalBroadcastManager bound to the application instance,
 * so only receivers registered with that manager get them; extras are added only when given.
 */
package app.core;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.os.Bundle;

import ru.torlenia.DoctorsHandbookApplication;

public class LocalBroadcasts {

    public static void send(String action) {
        sendWithExtras(action, null);
    }

    public static void sendWithExtras(String action, Bundle extras) {
        Intent intent = new Intent(action);

        // A null Bundle sends a bare action with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }

        LocalBroadcastManager.getInstance(DoctorsHandbookApplication.getInstance()).sendBroadcast(intent);
    }
}
