/*
 * Lists news for the user's specialization from the "news" endpoint, using the paging state (page,
 * pageSize, listType, loading) held by BaseNewsFragment. loadMore requests the current page, and
 * refreshNews resets the load-more helper and requests page 1, each with its own listener pair.
 * The search menu item opens the tablet or phone search fragment.
 */
package ru.torlenia.fragments.news;

import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.NavigationActivity;
import ru.torlenia.models.NewsData;
import ru.torlenia.network.FileDownloader;

/**
 * Fragment-based news list
 */
public class NewsListFragment extends BaseNewsFragment {

	@Override
	protected final void loadMore() {
		// Skips the request while a load is in progress; this method reads the flag but does not
		// set it.
		if (loading)
			return;

		Map<String, Object> params = new HashMap<>();
		params.put("specialization", newsDatabase.getSpecializationId());
		params.put("page", page);
		params.put("per", pageSize);
		// The list type is sent under the "padding" parameter.
		params.put("padding", listType);

		FileDownloader.enqueueGet(requestQueue, "news", params, new NewsListResponseListener(this),
				new NewsListErrorListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.activity_news_list_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_search) {
			// Picks the tablet or phone search fragment, and also decides which fragment the
			// transaction passes to b.
			boolean isTablet = ((NavigationActivity)getActivity()).isTablet();
			Fragment newsSearchFragment;
			if (isTablet)
				newsSearchFragment = new TabletNewsSearchFragment();
			else
				newsSearchFragment = new NewsSearchFragment();
			// The b call gets the parent fragment on tablets and this fragment otherwise; the new
			// search fragment is passed with R.id.container.
			getActivity().getSupportFragmentManager().a().b(isTablet ? getParentFragment() : this).a(R.id.container, newsSearchFragment).a("").a();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Only assigns the base fields; nothing is fetched or redrawn here.
	 */
	public final void setSavedState(ArrayList<NewsData> newsList, Parcelable state, int selectedItem) {
		items = newsList;
		listPosition = state;
		selectedIndex = selectedItem;
	}

	@Override
	protected final void refreshNews() {
		Log.d("news", "reloadnews: mlastEn=" + loading);
		// Unlike loadMore, refresh does not check loading, so it can run while a page request is
		// still pending.
		loadMoreHelper.reset();

		Map<String, Object> params = new HashMap<>();
		params.put("specialization", newsDatabase.getSpecializationId());
		params.put("page", 1);
		params.put("padding", listType);
		params.put("per", pageSize);

		// Page-1 results go to their own listener pair, not the one loadMore uses.
		FileDownloader.enqueueGet(requestQueue, "news", params, new NewsListResponseListener2(this),
				new NewsListErrorListener2(this));
	}

	/**
	 * NewsSearchFragment uses this tag to find the list fragment in the fragment manager.
	 */
	public static String fragmentTag = "NewsListFragment";
}
