/*
 * Static helpers that wrap an action, plus optional extras, in an Intent. They send it on the
 * LocalBroadcastBus obtained for the application instance.
 */
package app.common;

import android.content.Intent;
import android.os.Bundle;

import broadcast.LocalBroadcastBus;

import ru.torlenia.DoctorsHandbookApplication;

public class LocalBroadcaster {

    public static void sendLocalBroadcast(String action) {
        // Passing null means no extras are copied onto the Intent.
        sendLocalBroadcastWithExtras(action, null);
    }

    public static void sendLocalBroadcastWithExtras(String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastBus.getInstance(DoctorsHandbookApplication.getInstance())
                .send(intent);
    }
}
