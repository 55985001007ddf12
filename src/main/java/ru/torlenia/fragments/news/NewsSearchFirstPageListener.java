/*
 * Volley success callback for the first page of search results. When "success" is true, the parsed
 * items go to the adapter, page is set to 2 as the next page to fetch, and the scroll listener and
 * loading state are reset. When it is false, the "info" array is gathered and the refresh and
 * load-more flags are cleared. Unlike the news-list version, loading bar and footer visibility are
 * left alone.
 */
package ru.torlenia.fragments.news;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NewsSearchFirstPageListener implements Response.Listener {
    private NewsSearchFragment fragment;

    NewsSearchFirstPageListener(NewsSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            boolean success = response.getBoolean("success");

            if (success) {
                fragment.loadMoreHelper.reset();
                fragment.adapter.addItems(NewsSearchFragment.parseNews(response));
                fragment.page = 2;
                fragment.refreshLayout.setRefreshing(false);
                fragment.scrollListener.reset();
                fragment.loading = false;
            } else {
                JSONArray info = response.getJSONArray("info");
                String infoStr = "";
                for (int i = 0; i < info.length(); i++) {
                    infoStr += info.get(i).toString() + "\n";
                }

                fragment.refreshLayout.setRefreshing(false);
                fragment.loadMoreHelper.setLoading(false);
            }
        } catch (JSONException e) {
            fragment.refreshLayout.setRefreshing(false);
            // A malformed response only stops the refresh indicator.
            e.printStackTrace();
        }
    }
}
