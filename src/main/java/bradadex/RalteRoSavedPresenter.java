/*
 * Lists locally saved recommendations, filtered by age. Every display queries the repository again
 * through showItems, so a filter change or a removal shows current data. removeItem deletes the
 * entry, broadcasts the unsaved state, and then either redisplays the remaining items or closes
 * the screen when none are left.
 */
package bradadex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.models.clinrec.RalteRoItemSavedStateChangedEvent;

import app.core.AnalyticsHelper;
import app.database.RalteRoRepository;
import app.ui.base.SkipFirstUpdatePresenter;
import raltero.view.RalteRoScreenView;

public class RalteRoSavedPresenter extends SkipFirstUpdatePresenter<RalteRoScreenView> {

	// dependencies

	private final AnalyticsHelper analytics;
	private final RalteRoRepository repository;

	// variables

	private List<RalteRoItem> items = new ArrayList<>();
	private RalteRoAgeFilter ageFilter = RalteRoAgeFilter.ALL;


	public RalteRoSavedPresenter(AnalyticsHelper analytics,
			RalteRoRepository repository) {
		this.analytics = analytics;
		this.repository = repository;
	}


	// logic

	private void reloadItems() {
		// The repository applies the filter; the list is replaced rather than merged.
		this.items = this.repository.getSavedItems(ageFilter);
	}

	private void trackItemOpen(RalteRoItem item){
		Map<String, String> eventData = new HashMap<>();
		eventData.put("name", item.getTitle());
		eventData.put("from", AnalyticsHelper.FromType.DIRECT.toString());
		eventData.put("id", String.valueOf(item.getId()));
		this.analytics.sendEvent("clinical_guidelines_item_open", eventData);
	}

	private void showItems() {
		reloadItems();
		getViewState().setItems(items);
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();

		getViewState().setTitle(R.string.fragment_clinical_rec_saved_list_title);
		getViewState().setAgeFilter(this.ageFilter);

		showItems();
	}

	public void setAgeFilter(RalteRoAgeFilter ageFilter) {
		if (this.ageFilter != ageFilter) {
			this.ageFilter = ageFilter;
			getViewState().setAgeFilter(ageFilter);
			showItems();
		}
	}

	public void removeItem(RalteRoItem item) {
		this.repository.removeSaved(item.getId());
		// Lets the items and search screens update their saved-button visibility.
		EventBus.getDefault().post(new RalteRoItemSavedStateChangedEvent(item.getId(), false));
		// hasSavedItems ignores the filter, so the screen stays open even when the current filter
		// hides all remaining items.
		if (this.repository.hasSavedItems()) {
			showItems();
		} else {
			getViewState().closeScreen();
		}
	}

	public void onItemClick(RalteRoItem item, int position) {
		getViewState().showRecommendation(item);
		trackItemOpen(item);
	}

}
