/*
 * Volley response callback that drops every response; its constructor accepts a reporter but does
 * not keep it.
 */
package ru.torlenia.common;

import com.android.volley.Response;

final class DiscardResponseListener implements Response.Listener {

    DiscardResponseListener(ErrorReporter errorReporter) {
    }

    @Override
    public void onResponse(Object response) {
        // пустое тело
    }
}
