// Stand-in for the Odnoklassniki SDK: no OK app or server here; the OAuth screen is asked for by intent and its result read from the extras.
package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import ru.ok.android.sdk.util.OkAuthType;

public class Odnoklassniki {

    private static final int OAUTH_REQUEST_CODE = 22890;
    private static Odnoklassniki instance;

    public static Odnoklassniki createInstance(Context context, String appId, String appKey) {
        instance = new Odnoklassniki();
        return instance;
    }

    public static Odnoklassniki getInstance() {
        if (instance == null) throw new IllegalStateException("Odnoklassniki instance is not created");
        return instance;
    }

    public void requestAuthorization(Activity activity, String redirectUri, OkAuthType authType, String... scopes) {
        activity.startActivityForResult(new Intent("ru.ok.android.sdk.OAUTH").putExtra("redirect_uri", redirectUri), OAUTH_REQUEST_CODE);
    }

    public boolean isActivityRequestOAuth(int requestCode) {
        return requestCode == OAUTH_REQUEST_CODE;
    }

    /**
     * Always returns true and ignores requestCode and resultCode; the SDK returns false for a
     * request code that isn't its own.
     */
    public boolean onAuthActivityResult(int requestCode, int resultCode, Intent data, OkListener listener) {
        String token = data == null ? null : data.getStringExtra("access_token");
        if (token == null) {
            listener.onError("canceled");
            return true;
        }
        try {
            listener.onSuccess(new JSONObject().put("access_token", token));
        } catch (JSONException e) {
            listener.onError(e.getMessage());
        }
        return true;
    }

    /**
     * Always throws here, whereas the SDK performs the API call.
     */
    public String request(String method, Map<String, String> params, OkRequestMode mode) throws IOException {
        throw new IOException("Odnoklassniki API is not available");
    }
}
