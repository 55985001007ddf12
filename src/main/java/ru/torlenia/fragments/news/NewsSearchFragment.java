/*
 * Runs news searches against "news/search" through the paging machinery of BaseNewsFragment.
 * loadMore and refreshNews do nothing until query is non-null, and send the query URL-encoded in
 * an uncached GET. The typed text is kept in savedQuery across hiding, showing and recreation, and
 * is written back into the SearchView when the menu is built. On resume the fragment sets the
 * activity's inDetailFragment flag to true, and onDestroy sets it back to false. On phones it adds
 * the search_result layout to info_container.
 */
package ru.torlenia.fragments.news;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.NavigationActivity;
import app.core.AnalyticsHelper;
import ru.torlenia.network.FileDownloader;

/**
 * Fragment talking to news/search
 */
public class NewsSearchFragment extends BaseNewsFragment {
	/**
	 * loadMore and refreshNews return at once while this is null.
	 */
	String query;
	SearchView searchView;
	/**
	 * Holds the search text while the SearchView is missing or hidden.
	 */
	private String savedQuery;

	/**
	 * Sends a "news_search" analytics event carrying the raw query text.
	 */
	static void logSearchQuery(NewsSearchFragment fragment, String searchQuery) {
		HashMap<String, String> eventParameters = new HashMap<String, String>();
		eventParameters.put("query", searchQuery);
		AnalyticsHelper.getInstance().sendEvent("news_search", eventParameters);
	}

	@Override
	protected final void loadMore() {
		if (loading || query == null)
			return;

		Map<String, Object> params = new HashMap<>();
		params.put("specialization", newsDatabase.getSpecializationId());
		params.put("page", page);
		params.put("per", pageSize);
		// Uri.encode escapes the text before it is added, so "a b" becomes "a%20b".
		params.put("q", Uri.encode(query));

		FileDownloader.enqueueGetUncached(requestQueue, "news/search", params, new NewsSearchResultListener(this),
				new NewsSearchLogErrorListener(this), false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			// Only stores the text; it is put back into the SearchView in onCreateOptionsMenu.
			savedQuery = savedInstanceState.getString("state.query");

			FragmentManager fragmentManager = ((NavigationActivity) getActivity()).getSupportFragmentManager();
			// If a list fragment with that tag exists, a transaction calls b with it.
			Fragment listFragment = fragmentManager.a(NewsListFragment.fragmentTag);
			if (listFragment != null)
				fragmentManager.a().b(listFragment).a();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_news_search, menu);

		final MenuItem searchItem = menu.findItem(R.id.action_search);
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		// Expands the search view at once so the field is open when the menu appears.
		MenuItemCompat.expandActionView(searchItem);
		MenuItemCompat.a(searchItem, new SearchMenuActionListener(this));
		searchView.setQueryHint(getResources().getString(R.string.news_search_hint));
		// Removes the listener before restoring the text so that setQuery does not reach the new
		// listener, then attaches it afterwards.
		searchView.setOnQueryTextListener(null);
		if (savedQuery != null)
			searchView.setQuery(savedQuery, false);
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		searchView.setMaxWidth(Integer.MAX_VALUE);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Tablets skip this step, so the results layout is added only on phones.
		if (!((NavigationActivity)getActivity()).isTablet()) {
			RelativeLayout infoContainer = (RelativeLayout) view.findViewById(R.id.info_container);
			RelativeLayout resultContainer = (RelativeLayout) inflater.inflate(R.layout.search_result, infoContainer, false);
			resultContainer.setVisibility(View.VISIBLE);
			infoContainer.addView(resultContainer);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		((NavigationActivity) getActivity()).inDetailFragment = false;
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// When hidden, saves the live text, or keeps the old value if no SearchView exists yet;
		// when shown again, writes it back without submitting.
		if (hidden)
			savedQuery = searchView != null ? searchView.getQuery().toString() : savedQuery;
		else if (searchView != null)
			searchView.setQuery(savedQuery, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_refresh) {
			refreshNews();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		((NavigationActivity) getActivity()).inDetailFragment = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Prefers the live text and falls back to savedQuery when the menu was never built.
		outState.putString("state.query", searchView != null ? searchView.getQuery().toString() : savedQuery);
	}

	@Override
	protected final void refreshNews() {
		// Without a query there is nothing to refresh, and the paging state is left untouched.
		if (query == null)
			return;

		loadMoreHelper.reset();

		Map<String, Object> params = new HashMap<>();
		params.put("specialization", newsDatabase.getSpecializationId());
		params.put("page", 1);
		params.put("per", pageSize);
		params.put("q", Uri.encode(query));

		// First-page results use their own listener pair, separate from the one loadMore uses.
		FileDownloader.enqueueGetUncached(requestQueue, "news/search", params, new NewsSearchFirstPageListener(this),
				new NewsSearchFirstPageErrorListener(this), false);
	}
}
