/*
 * Pages through one category's recommendations, 20 per request, with an optional age filter.
 * loadItems sends a request for the current page. onGetItemsSuccess appends the results, shows the
 * whole accumulated list and advances the page. An empty later page sets endReached, which stops
 * loadMore. refresh and a changed filter reset page, flag and list before loading again.
 * Saved-state events keep the saved button in step with the repository.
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
import ru.torlenia.network.events.RalteRoGetItemsEvent;

import app.core.AnalyticsHelper;
import app.database.RalteRoRepository;
import app.ui.base.ErrorHandlingPresenter;
import raltero.view.RalteRoItemsView;

public class RalteRoItemsPresenter extends ErrorHandlingPresenter<RalteRoItemsView> {

	// constants

	private static final int SIZE = 20;

	private final String itemsTag;

	// dependencies

	private final MedApiClient apiClient;
	private final AnalyticsHelper analytics;
	private final RalteRoRepository repository;

	// variables

	private int page = 1;
	/**
	 * Set only by an empty reply after page 1, and cleared by refresh or a new filter.
	 */
	private boolean endReached;
	private final RalteRoCategory category;
	private RalteRoAgeFilter ageFilter = RalteRoAgeFilter.ALL;
	private List<RalteRoItem> items = new ArrayList<>();


	public RalteRoItemsPresenter(MedApiClient apiClient, AnalyticsHelper analytics,
			RalteRoRepository repository, RalteRoCategory category) {
		this.itemsTag = createRequestTag("request_clinical_rec_items");
		this.apiClient = apiClient;
		this.analytics = analytics;
		this.repository = repository;
		this.category = category;
	}


	// logic

	private void loadItems(){
		// Boxed so that ALL can send null, meaning no age constraint. CHILD sends adult false and
		// child true; ADULT_AND_CHILD sends true for both.
		Boolean adult;
		Boolean child;
		if (ageFilter == RalteRoAgeFilter.ALL) {
			adult = null;
			child = null;
		} else {
			adult = ageFilter == RalteRoAgeFilter.ADULT || ageFilter == RalteRoAgeFilter.ADULT_AND_CHILD;
			child = ageFilter == RalteRoAgeFilter.CHILD || ageFilter == RalteRoAgeFilter.ADULT_AND_CHILD;
		}
		this.apiClient.getRalteRoItems(page, SIZE, this.category.getId(),
				adult, child, itemsTag);
	}

	private void trackItemOpen(RalteRoItem item){
		Map<String, String> eventData = new HashMap<>();
		eventData.put("name", item.getTitle());
		eventData.put("from", AnalyticsHelper.FromType.DIRECT.toString());
		eventData.put("id", String.valueOf(item.getId()));
		this.analytics.sendEvent("clinical_guidelines_item_open", eventData);
	}

	// from view

	public void openSaved() {
		getViewState().showSavedList();
		this.analytics.logEvent("clinical_guidelines_saved_open");
	}

	public void refresh() {
		this.page = 1;
		this.endReached = false;
		// The list is replaced so earlier results are dropped before page 1 is appended.
		this.items = new ArrayList<>();
		loadItems();
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();

		getViewState().showLoader();
		loadItems();
		getViewState().setSavedButtonVisible(repository.hasSavedItems());
		getViewState().setAgeFilter(this.ageFilter);
	}

	@Subscribe
	public void onRalteRoItemSavedStateChanged(RalteRoItemSavedStateChangedEvent event) {
		getViewState().setSavedButtonVisible(this.repository.hasSavedItems());
	}

	@Subscribe
	public void onGetItemsSuccess(RalteRoGetItemsEvent event) {
		List<RalteRoItem> recs = event.getResponse().getData()
				.getRecommendations();

		this.items.addAll(recs);
		// An empty first page still shows an empty list and hides the loader. For example, after
		// two full pages, an empty page 3 sets endReached, leaves page at 3 and skips the view
		// update.
		if (recs.isEmpty() && this.page != 1) {
			this.endReached = true;
		} else {
			// A copy is passed, so later appends don't change the list the view holds.
			getViewState().setItems(new ArrayList<>(this.items));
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
		return requestTag.equals(this.itemsTag);
	}

	public void setAgeFilter(RalteRoAgeFilter ageFilter) {
		// Choosing the current filter again is ignored, which avoids a needless reload.
		if (this.ageFilter != ageFilter) {
			this.ageFilter = ageFilter;
			getViewState().setAgeFilter(ageFilter);
			this.page = 1;
			this.endReached = false;
			this.items = new ArrayList<>();
			getViewState().showLoader();
			loadItems();
		}
	}

	public void onItemClick(RalteRoItem item, int position) {
		getViewState().showRecommendation(item);
		trackItemOpen(item);
	}

	public void loadMore() {
		if(!this.endReached) {
			loadItems();
		}
	}
}
