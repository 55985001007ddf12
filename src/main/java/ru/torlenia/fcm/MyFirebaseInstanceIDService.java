/*
 * Responds to a token refresh by saving the new token in UserPrefs and, when a user is logged in,
 * posting it together with the user's email and authentication token to user/device_token. The
 * fcm-updated flag is set to false whenever a new token is saved, and DeviceTokenListener sets it
 * back to true once the server accepts the upload. A false flag therefore marks a stored token
 * that has not been confirmed as sent.
 */
package ru.torlenia.fcm;

import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.common.Logger;
import ru.torlenia.models.UserPrefs;
import ru.torlenia.network.FileDownloader;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        final String refreshedToken = FirebaseInstanceId.a().c();
        Logger.logDebug("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        final UserPrefs userPrefs = UserPrefs
                .getInstance(this);

        final String oldToken = userPrefs.getFcmId();

        // Saving and uploading happen only when the token differs from the stored one; a refresh
        // that returns the same token only logs it.
        if (oldToken.isEmpty() || !oldToken.equals(refreshedToken)) {
            userPrefs.setFcmId(refreshedToken);
            // The flag is cleared before any upload, so when no user is logged in the new token
            // stays marked as not sent.
            userPrefs.setFcmUpdated(false);
            if (userPrefs.isLoggedIn()) {
                try {
                    final RequestQueue queue = android.support.v4.os.a_2.g();

                    final JSONObject params = new JSONObject();
                    final JSONObject userJson = new JSONObject();
                    userJson.put("email", userPrefs.getEmail());
                    userJson.put("authentication_token", userPrefs.getToken());

                    // The body sent is {device_token, description: "medapp.android", user: {email,
                    // authentication_token}}.
                    params.put("device_token", refreshedToken);
                    params.put("description", "medapp.android");
                    params.put("user", userJson);

                    Logger.logDebug("MyFirebaseIIDService",
                            "send Firebase id to server");

                    FileDownloader.enqueuePost(queue,
                            "user/device_token",
                            params,
                            new DeviceTokenListener(this, queue),
                            new DeviceTokenErrorListener(this));

                } catch (JSONException e) {
                    // If building the JSON fails, only the stack trace is printed; the token has
                    // already been saved with the flag set to false.
                    e.printStackTrace();
                }
            }
        }
    }
}
