/*
 * Logs a failed device-token upload with the Volley error message under the MyFirebaseIIDService
 * tag; the service argument is not kept, and nothing is retried.
 */
package ru.torlenia.fcm;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ru.torlenia.common.Logger;

final class DeviceTokenErrorListener implements Response.ErrorListener {

    DeviceTokenErrorListener(MyFirebaseInstanceIDService service) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logError("MyFirebaseIIDService", "error send fcm to server: " + error.getMessage());
    }
}
