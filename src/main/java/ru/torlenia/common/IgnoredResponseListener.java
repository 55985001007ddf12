/*
 * Volley response callback whose handler does nothing; the error reporter argument is accepted but
 * never kept.
 */
package ru.torlenia.common;

import com.android.volley.Response;

final class IgnoredResponseListener implements Response.Listener {

    IgnoredResponseListener(ErrorReporter errorReporter) {
    }

    @Override
    public void onResponse(Object response) {
        // пустое тело
    }
}
