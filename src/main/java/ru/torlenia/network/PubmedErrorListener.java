/*
 * Volley error listener shared by all PubMed requests; any failure is reported only as onError,
 * without the error's details, when a callback is set.
 */
package ru.torlenia.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PubmedErrorListener implements Response.ErrorListener {
    private PubmedClient client;

    PubmedErrorListener(PubmedClient client) {
        this.client = client;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (client.callback != null)
            client.callback.onError();
    }
}
