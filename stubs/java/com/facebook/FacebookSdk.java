// Stand-in for the Facebook SDK core (FacebookSdk): the real one needs the app's Facebook id and contacts Facebook's servers.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
