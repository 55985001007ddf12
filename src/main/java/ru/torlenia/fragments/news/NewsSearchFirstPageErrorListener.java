/*
 * Volley error callback for the first search-results request: it logs a debug line and the stack
 * trace, then stops the refresh indicator and clears the load-more helper's loading flag.
 */
package ru.torlenia.fragments.news;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ru.torlenia.common.Logger;

final class NewsSearchFirstPageErrorListener implements Response.ErrorListener {
    private NewsSearchFragment fragment;

    NewsSearchFirstPageErrorListener(NewsSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.logDebug("Mine", "Request News Error");
        error.printStackTrace();
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadMoreHelper.setLoading(false);
    }
}
