/*
 * Shows recommendation categories and pages through search results, 20 per request, using the age
 * filter. First attach fetches categories. search resets paging and requests page 1.
 * onGetSearchSuccess appends the results and advances the page until an empty later page sets
 * endReached. The last query is kept in searchQuery, where null means no active search, so
 * onVisibilityChanged, onRefresh and setAgeFilter can request again. Saved-state events keep the
 * saved button in step with the repository.
 */
package bradadex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoCategory;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.models.clinrec.RalteRoItemSavedStateChangedEvent;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.RalteRoGetCategoriesEvent;
import ru.torlenia.network.events.RalteRoGetItemsEvent;

import app.core.AnalyticsHelper;
import app.database.RalteRoRepository;
import app.ui.base.ErrorHandlingPresenter;
import raltero.view.RalteRoListView;

public class RalteRoSearchPresenter extends ErrorHandlingPresenter<RalteRoListView> {

	// constants

	private static final int SIZE = 20;

	private final String searchTag;
	private final String categoriesTag;

	// dependencies

	private final MedApiClient apiClient;
	private final AnalyticsHelper analytics;
	private final RalteRoRepository repository;

	// variables

	private int page = 1;
	private boolean endReached;
	/**
	 * Null until the first search and after clearSearch; it gates every re-request.
	 */
	private String searchQuery;
	private RalteRoAgeFilter ageFilter = RalteRoAgeFilter.ALL;
	private List<RalteRoItem> items = new ArrayList<>();


	public RalteRoSearchPresenter(MedApiClient apiClient, AnalyticsHelper analytics,
			RalteRoRepository repository) {

		this.categoriesTag = createRequestTag("request_clinical_rec_categories");
		this.searchTag = createRequestTag("request_clinical_rec_search");

		this.apiClient = apiClient;
		this.analytics = analytics;
		this.repository = repository;
	}


	// logic

	private void resetPaging(){
		// Called before any new query, so the new results never mix with the old ones.
		this.page = 1;
		this.endReached = false;
		this.items = new ArrayList<>();
	}

	private void loadSearchPage(String query){
		Boolean adult;
		Boolean child;
		if (ageFilter == RalteRoAgeFilter.ALL) {
			adult = null;
			child = null;
		} else {
			adult = ageFilter == RalteRoAgeFilter.ADULT || ageFilter == RalteRoAgeFilter.ADULT_AND_CHILD;
			child = ageFilter == RalteRoAgeFilter.CHILD || ageFilter == RalteRoAgeFilter.ADULT_AND_CHILD;
		}
		this.apiClient.getRalteRoSearch(query, page, SIZE, adult, child, searchTag);
	}

	private void trackItemOpen(RalteRoItem item){
		Map<String, String> eventData = new HashMap<>();
		eventData.put("name", item.getTitle());
		eventData.put("from", AnalyticsHelper.FromType.SEARCH.toString());
		eventData.put("id", String.valueOf(item.getId()));
		this.analytics.sendEvent("clinical_guidelines_item_open", eventData);
	}

	private void trackSearch(String query) {
		Map<String, String> eventData = new HashMap<>();
		eventData.put("query", query);
		this.analytics.sendEvent("clinical_guidelines_search_use", eventData);
	}


	// from view

	public void onVisibilityChanged(boolean navigationTabVisible) {

		// Loads the next page of the stored query when the tab becomes visible, unless the end was
		// reached.
		if(navigationTabVisible && !this.endReached && this.searchQuery != null) {
			loadSearchPage(this.searchQuery);
		}
	}

	public void openSaved() {
		getViewState().showSavedList();
		this.analytics.logEvent("clinical_guidelines_saved_open");
	}

	public void clearSearch() {
		resetPaging();
		this.searchQuery = null;
		// Shows the list that resetPaging just emptied.
		getViewState().setSearchResults(this.items);
	}

	public void search(String query) {
		resetPaging();
		getViewState().showLoader();
		loadSearchPage(query);
		// Stored after the request is sent; the request itself uses the parameter.
		this.searchQuery = query;
		trackSearch(query);
	}

	public void onItemClick(RalteRoItem item, int position) {
		getViewState().showRecommendation(item);
		trackItemOpen(item);
	}

	public void onRefresh(boolean normal) {
		// false reloads categories; true restarts the search from page 1, or only hides the loader
		// when there is no query.
		if (!normal) {
			this.apiClient.getRalteRoCategories(categoriesTag);
		} else if (this.searchQuery != null) {
			resetPaging();
			loadSearchPage(this.searchQuery);
		} else {
			getViewState().hideLoader();
		}
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();

		getViewState().showLoader();
		this.apiClient.getRalteRoCategories(categoriesTag);
		getViewState().setSavedButtonVisible(repository.hasSavedItems());
		getViewState().setAgeFilter(this.ageFilter);
	}

	@Subscribe
	public void onRalteRoItemSavedStateChanged(RalteRoItemSavedStateChangedEvent event) {
		getViewState().setSavedButtonVisible(this.repository.hasSavedItems());
	}

	@Subscribe
	public void onGetCategoriesSuccess(RalteRoGetCategoriesEvent event) {
		List<RalteRoCategory> categories = event.getResponse().getData()
				.getCategories();

		getViewState().setCategories(categories);
		getViewState().handleRetry();
		getViewState().hideLoader();
	}

	@Subscribe
	public void onGetSearchSuccess(RalteRoGetItemsEvent event) {
		// The items screen uses this event type too, so replies with other tags are ignored.
		if (!event.getRequestTag().equals(searchTag)) return;

		List<RalteRoItem> recs = event.getResponse().getData()
				.getRecommendations();

		this.items.addAll(recs);
		// An empty first page still shows an empty result; an empty later page only marks the end.
		if (recs.isEmpty() && this.page != 1) {
			this.endReached = true;
		} else {
			getViewState().setSearchResults(new ArrayList<>(this.items));
			getViewState().handleRetry();
			getViewState().hideLoader();
			this.page++;
		}
	}

	/**
	 * Filter for network events
	 * */
	@Override
	protected boolean shouldHandleTag(String requestTag) {
		return requestTag.equals(categoriesTag) || requestTag.equals(this.searchTag);
	}

	public void setAgeFilter(RalteRoAgeFilter ageFilter) {
		if (this.ageFilter != ageFilter) {
			this.ageFilter = ageFilter;
			getViewState().setAgeFilter(ageFilter);
			// With no active query, only the view's filter changes, and the next search uses it.
			if (searchQuery != null) {
				resetPaging();
				getViewState().showLoader();
				loadSearchPage(searchQuery);
			}
		}
	}

	public void onCategoryClick(RalteRoCategory category, int position) {
		getViewState().showItemList(category);
	}
}
