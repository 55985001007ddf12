/*
 * Lists the saved PubMed articles in a RecyclerView and puts a search box with stored suggestions
 * over it. The instance is retained, so the adapter built at the first view creation survives
 * configuration changes and only gets the new host's listener. Expanding search swaps the list
 * adapter for a suggestion adapter and collapsing swaps it back, while pendingQuery carries typed
 * text across hide and show. Article clicks and the filter button go to the host through
 * ListListener, and the public onArticle methods let the host push storage changes into the
 * adapter.
 */
package app.pubmed.ui;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.SuggestionDb;

import java.util.ArrayList;
import java.util.HashMap;

import ru.torlenia.R;
import ru.torlenia.activities.pubmed.PubMedActivity;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedFilter;
import ru.torlenia.models.pubmed.PubMedStorage;

import ui.adapters.PubMedLibraryAdapter;
import adapters.SearchSuggestionAdapter;

import app.core.AnalyticsHelper;
import app.common.SwipeActionCallback;

public class PubMedListFragment extends Fragment {
	/**
	 * Set in onAttach from the host, which must implement ListListener.
	 */
	private ListListener listener;
	private RecyclerView recyclerView;
	private MenuItem searchMenuItem;
	private SearchView searchView;

	private PubMedFilter filter;

	private PubMedLibraryAdapter adapter;

	/**
	 * Holds the search text while the fragment is hidden with search expanded; onCreateOptionsMenu
	 * replays it and collapse clears it.
	 */
	private String pendingQuery = null;

	public void setFilter(PubMedFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps fields such as adapter and pendingQuery across configuration changes.
		setRetainInstance(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_base_search, menu);
		
		// A new suggestion adapter is built each time the menu is created; clicking a suggestion
		// submits it.
		final SearchSuggestionAdapter suggestionAdapter = new SearchSuggestionAdapter(new ArrayList<>());
		suggestionAdapter.setOnItemClickListener((v, position) -> onSuggestionClicked(suggestionAdapter, v, position));
		
		searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(R.string.fragment_library_pubmed_search_view_hint));
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// Suggestions reuse the list's RecyclerView, so the library adapter stays detached
				// until collapse.
				recyclerView.setAdapter(suggestionAdapter);

				recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_handbook));

				// Casts the host to PubMedActivity, so any other host throws here.
				PubMedActivity ownerActivity = (PubMedActivity) getActivity();
				if (ownerActivity.isAuthorized()) {
					ownerActivity.showSecondaryToolbar();
				}

				ownerActivity.updateToolbar((int) getResources().getDimension(R.dimen.toolbar_second_keyline_on_search));

				return true;
			}
			
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Drops any replay text and restores the library adapter and the normal keyline.
				pendingQuery = null;
				recyclerView.setAdapter(adapter);
				recyclerView.setBackgroundResource(R.color.background_handbook);
				PubMedActivity ownerActivity = (PubMedActivity) getActivity();
				if (ownerActivity.isAuthorized()) {
					ownerActivity.hideSecondaryToolbar();
				}

				ownerActivity
						.updateToolbar((int) getResources().getDimension(R.dimen.toolbar_second_keyline));
				return true;
			}
		});
        
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// Each change of text re-reads type 0 suggestions; returning false leaves
				// SearchView its default handling.
				ArrayList items = SuggestionDb.getInstance(getActivity()).getSuggestions(newText, 0);
				suggestionAdapter.setItems(items);
				return false;
			}
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Collapses first, then logs the query and stores it as a suggestion; returning
				// false lets SearchView send its search intent to the searchable activity.
				MenuItemCompat.collapseActionView(searchMenuItem);
				trackSearch(query);
				SuggestionDb.getInstance(getActivity()).addSuggestion(query, 0);
				return false;
			}
		});
		
        // Assumes current activity is the searchable activity
        SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        
        // The filter held when the menu is built rides along as app search data.
        Bundle searchBundle = new Bundle();
        searchBundle.putParcelable("filter", filter);
        searchView.setAppSearchData(searchBundle);

        addSearchSettingsButton();
        
        // Removes the default width cap so the expanded search fills the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

		// Reopens a search that was open when the fragment was hidden, setting the text without
		// submitting it.
		if (pendingQuery != null) {
			MenuItemCompat.expandActionView(searchMenuItem);
			searchView.setQuery(pendingQuery, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View v = inflater.inflate(R.layout.fragment_pubmed_list, container, false);
		
		// Each view creation makes a fresh filter, replacing any value given earlier to setFilter.
		filter = new PubMedFilter();
		
		recyclerView = v.findViewById(R.id.recycler);

		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		// Built once per retained instance; the stored articles are copied into an Object list for
		// the adapter.
		if (adapter == null) {
			ArrayList<PubMedArticle> articles = PubMedStorage.getInstance(getActivity()).getAllArticles();
			ArrayList<Object> objectArticles = new ArrayList<>();
			for (PubMedArticle article : articles) {
				objectArticles.add(article);
			}
			adapter = new PubMedLibraryAdapter(getActivity(), objectArticles);

			adapter.setOnItemClickListener((itemView, position) -> onArticleClicked(itemView, position));
		}
		// The listener is already set, since onAttach runs before onCreateView. A retained adapter
		// gets the new host's listener here after a configuration change.
		adapter.setListener(listener);

		recyclerView.setAdapter(adapter);

		SwipeActionCallback swipeActionCallback = new SwipeActionCallback(adapter, recyclerView);
		swipeActionCallback.registerSwipePosition(0, 2);
		swipeActionCallback.registerSwipePosition(2, 2);
		swipeActionCallback.registerSwipePosition(1, 0);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeActionCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		
		return v;
	}

	/**
	 * Opening the article and its analytics event both need a listener; without one the click does
	 * nothing.
	 */
	private void onArticleClicked(Object itemView, int position) {
		PubMedArticle article = (PubMedArticle) adapter.getItem(position);

		if (listener != null) {
			listener.onArticleOpened(article);
			trackArticleOpened(article.getTitle(), AnalyticsHelper.FromType.DIRECT_FROM_LIST);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Showing resets the title; hiding keeps the open query, or clears it if search is
		// collapsed.
		if (!hidden) {
			if (getActivity() != null) getActivity().setTitle(R.string.library_pubmed);
		} else if (searchMenuItem != null) {
			if (MenuItemCompat.isActionViewExpanded(searchMenuItem)) pendingQuery = searchView.getQuery().toString();
			else pendingQuery = null;
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// A host that is not a ListListener fails here with a ClassCastException naming it by
		// toString.
		try {
			listener = (ListListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implements onSelectedListener");
		}
	}
	
	private void addSearchSettingsButton() {
		// Treats the SearchView's first child as a LinearLayout and appends the settings view to
		// it.
		LinearLayout searchViewLayout = (LinearLayout) searchView.getChildAt(0);
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.search_settings, searchViewLayout, false);
		v.setOnClickListener(this::onSettingsClicked);
		searchViewLayout.addView(v);
	}
	
	private void onSettingsClicked(View v) {
		// Hands the current filter and this fragment to the host.
		if (listener != null) listener.onFilterSelected(filter, this);
	}
	
	private void onSuggestionClicked(SearchSuggestionAdapter adapter, Object item, int position) {
		// Passing true submits at once, so onQueryTextSubmit collapses search and records the
		// query.
		searchView.setQuery(adapter.getSuggestion(position), true);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the scroll position, which onViewStateRestored hands back to the layout manager.
		outState.putParcelable("state.layout.manager", recyclerView.getLayoutManager().onSaveInstanceState());
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable("state.layout.manager"));
		}
	}
	
	public interface ListListener {
		void onFilterSelected(PubMedFilter filter, Fragment fragment);
		void onSearchClosed();
		void onArticleOpened(PubMedArticle article);
	}
	
	/**
	 * Host callbacks that pass a storage change for one PMID on to the adapter.
	 */
	public void onArticleSaved(String notificationId) {
		adapter.refreshArticleById(notificationId);
	}
	
	public void onArticleRemoved(String notificationId) {
		adapter.removeArticleById(notificationId);
	}
	
	public void onArticleUpdated(String notificationId) {
		adapter.reloadArticle(notificationId);
	}
	
	public void showArticle(String pmID) {
		// Looks the article up in storage by PMID before handing it to the adapter.
		PubMedArticle article = PubMedStorage.getInstance(getActivity()).getArticleById(pmID);
		adapter.showArticle(article);
	}

	/**
	 * Sends the raw query text under the key "query".
	 */
	public void trackSearch(String query) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("query", query);
		AnalyticsHelper.getInstance().sendEvent("pubmed_search", params);
	}
	
	/**
	 * The from value is sent in its toString form.
	 */
	public void trackArticleOpened(String name, AnalyticsHelper.FromType from) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("from", from.toString());
		AnalyticsHelper.getInstance().sendEvent("pubmed_open_article_abstract", params);
	}
}
