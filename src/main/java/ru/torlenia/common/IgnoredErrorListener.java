/*
 * Volley error callback with an empty body, so failures go nowhere; the constructor argument is
 * not stored.
 */
package ru.torlenia.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoredErrorListener implements Response.ErrorListener {

    IgnoredErrorListener(ErrorReporter errorReporter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
