/*
 * Volley JSON POST request that sends the caller's JSON body with the same client identification,
 * user email and user token headers as the GET variant. FileDownloader.enqueuePost builds it with
 * the shared UserPrefs instance.
 */
package ru.torlenia.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ru.torlenia.models.UserPrefs;

final class AuthPostRequest extends JsonObjectRequest {
    private UserPrefs session;

    AuthPostRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, UserPrefs session) {
        // The method is fixed to POST, and jsonRequest becomes the request body.
        super(Method.POST, url, jsonRequest, listener, errorListener);
        this.session =  session;
    }

    @Override
    public final Map getHeaders() {
        Map headers = new HashMap();
        headers.put("CLIENTID", "CLIENT_ID_PLACEHOLDER");
        headers.put("CLIENTSECRET", "CLIENT_SECRET_PLACEHOLDER");
        // The session is queried on every getHeaders call, so the current email and token are
        // sent.
        headers.put("X-User-Email", session.getEmail());
        headers.put("X-User-Token", session.getToken());
        return headers;
    }
}
