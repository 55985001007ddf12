/*
 * Volley success callback that appends search results to the adapter without resetting paging. On
 * failure it joins the "info" messages and shows them through the fragment's request helper.
 */
package ru.torlenia.fragments.news;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.models.NewsData;

final class NewsSearchResultListener  implements Response.Listener {
    private NewsSearchFragment fragment;

    NewsSearchResultListener(NewsSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            boolean success = response.getBoolean("success");

            if (success) {
                ArrayList<NewsData> newNews = NewsSearchFragment.parseNews(response);
                fragment.adapter.addItems((List) newNews);

                // A reply shorter than pageSize is treated as the last page. With pageSize 20, a
                // 12-item reply sets loading to true and leaves page unchanged, while 20 items
                // increment page for the next request.
                if(newNews.size() < fragment.pageSize){
                    fragment.loading = true;
                }else {
                    fragment.page++;
                }
            } else {
                JSONArray info = response.getJSONArray("info");
                String infoStr = "";
                for (int i = 0; i < info.length(); i++) {
                    infoStr += info.get(i).toString() + "\n";
                }
                // For info ["a","b"] the shown text is "a\nb\n", trailing newline included.
                fragment.requestHelper.showError(infoStr);
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and the fragment's state stays as it was.
            e.printStackTrace();
        }
    }
}
