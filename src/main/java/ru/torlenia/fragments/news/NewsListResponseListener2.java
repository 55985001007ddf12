/*
 * Volley success callback for the first page of the news list. The response is cast to a
 * JSONObject, and its "success" flag picks the branch. On true, the parsed items are appended to
 * the adapter and paging restarts. On false, the loading bar is hidden, the footer is shown, and
 * the refresh and load-more flags are cleared.
 */
package ru.torlenia.fragments.news;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NewsListResponseListener2 implements Response.Listener {
    private NewsListFragment fragment;

    NewsListResponseListener2(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        // A non-JSONObject response throws ClassCastException here, which the catch below does not
        // handle.
        JSONObject response = (JSONObject) obj;
        try {
            boolean success = response.getBoolean("success");

            if (success) {
                fragment.loadMoreHelper.reset();
                fragment.adapter.addItems(NewsListFragment.parseNews(response));
                // page holds the next page to request; this reply carried page 1, so the counter
                // moves to 2.
                fragment.page = 2;
                fragment.refreshLayout.setRefreshing(false);
                fragment.scrollListener.reset();
                fragment.loading = false;
            } else {
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.footerLayout.setVisibility(View.VISIBLE);

                JSONArray info = response.getJSONArray("info");

                // Messages are joined with a trailing newline each, so ["a","b"] yields "a\nb\n".
                String infoStr = "";
                for (int i = 0; i < info.length(); i++) {
                    infoStr += info.get(i).toString() + "\n";
                }

                fragment.refreshLayout.setRefreshing(false);
                fragment.loadMoreHelper.setLoading(false);
            }
        } catch (JSONException e) {
            fragment.refreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
