/*
 * Volley error callback that only logs the failure and its stack trace; the fragment argument is
 * ignored, so no UI state is reset.
 */
package ru.torlenia.fragments.news;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ru.torlenia.common.Logger;

final class NewsSearchLogErrorListener implements Response.ErrorListener {
    NewsSearchLogErrorListener(NewsSearchFragment fragment){}
    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.logDebug("Mine", "Request News Error ");
        error.printStackTrace();
    }
}
