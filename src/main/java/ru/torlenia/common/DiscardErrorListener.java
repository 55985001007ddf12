/*
 * Volley error callback that does nothing with the error it receives; the reporter given to the
 * constructor is not stored.
 */
package ru.torlenia.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DiscardErrorListener implements Response.ErrorListener {

    DiscardErrorListener(ErrorReporter errorReporter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // пустое тело
    }
}
