/*
 * Volley error callback for the news list request: it logs a debug line and the stack trace, then
 * stops the fragment's refresh indicator and clears the load-more helper's loading flag.
 */
package ru.torlenia.fragments.news;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ru.torlenia.common.Logger;

final class NewsListErrorListener2 implements Response.ErrorListener {
    private NewsListFragment fragment;

    NewsListErrorListener2(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger.logDebug("Mine", "Request News Error");
        error.printStackTrace();

        // Both flags are cleared exactly as in the response listener's failure branch.
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadMoreHelper.setLoading(false);
    }
}
