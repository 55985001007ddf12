/*
 * Volley JSON GET request that adds client identification headers and the signed-in user's email
 * and token to each send. FileDownloader.enqueueGetTagged creates it with the shared UserPrefs
 * instance.
 */
package ru.torlenia.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ru.torlenia.models.UserPrefs;

final class AuthGetRequest extends JsonObjectRequest {
    private UserPrefs session;

    AuthGetRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, UserPrefs session) {
        // The method is fixed to GET and the body to null here, whatever the caller passes.
        super(Method.GET, url, null, listener, errorListener);
        this.session = session;
    }

    @Override
    public final Map getHeaders() {
        Map headers = new HashMap();
        headers.put("CLIENTID", "CLIENT_ID_PLACEHOLDER");
        headers.put("CLIENTSECRET", "CLIENT_SECRET_PLACEHOLDER");
        // Email and token are read from the session each time Volley asks for headers, not
        // captured when the request is built.
        headers.put("X-User-Email", session.getEmail());
        headers.put("X-User-Token", session.getToken());
        return headers;
    }
}
