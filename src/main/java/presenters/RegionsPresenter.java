/*
 * Shows a selectable list of regions. On the first attach it requests all regions. The
 * RegionsEvent reply maps them to items, checks those matching the regions passed in and shows
 * them. Clicks either toggle rows freely or keep a single choice tracked by selectedRegionId.
 * filterRegions shows a query-filtered view of the same items, and showSelectedRegions hands every
 * checked item back to the view.
 */
package presenters;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.core.CollectionUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.ItemListView;
import items.ListItem2;
import mappers.TitledItemMapper;
import ru.torlenia.models.Region;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.RegionsEvent;
import ru.torlenia.network.response.RegionsResponse;

public class RegionsPresenter extends ErrorHandlingPresenter<ItemListView> {

    private final MedApiClient apiClient;
    private final TitledItemMapper<Region> regionMapper;
    private final List<Region> regions;
    private final boolean multiSelection;
    private final String regionsRequestTag = createRequestTag("REQUEST_REGIONS");

    /**
     * Id of the single selected region, or -1 when there is none. It is taken from the first
     * passed-in region and read only by the single-selection click path.
     */
    private int selectedRegionId = -1;

    private List<ListItem2<Region>> items;

    public RegionsPresenter(final List<Region> selectedRegions, final boolean multiSelection, MedApiClient apiClient, TitledItemMapper<Region> regionMapper) {
        // A null selection is treated as empty, so markSelectedRegions can iterate without a null
        // check.
        this.regions = selectedRegions != null ? selectedRegions : new ArrayList<Region>();
        this.multiSelection = multiSelection;
        this.apiClient = apiClient;
        this.regionMapper = regionMapper;
        this.items = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectedRegions) && selectedRegions.get(0) != null) {
            selectedRegionId = selectedRegions.get(0).getId();
        }
    }

    private void requestRegions() {
        getViewState().showLoader();
        apiClient.getRegions(regionsRequestTag);
    }

    private void markSelectedRegions() {
        for (Region region : regions) {
            if (region == null) {
                continue;
            }
            for (ListItem2<Region> item : items) {
                // Ids are compared, not objects, so passed-in regions match freshly loaded items.
                // The inner loop stops at the first matching item.
                if (region.getId() == item.getItem().getId()) {
                    item.setChecked(true);
                    break;
                }
            }
        }
    }

    public void reloadIfRequested() {
        // requestTag is inherited from the base class; a reload happens only when it equals this
        // presenter's regions tag.
        if (requestTag.equals(regionsRequestTag)) {
            requestRegions();
        }
    }

    public void filterRegions(String query) {
        // An empty query restores the full list. Otherwise the filtered list is shown, or the
        // not-found view when no item matches.
        if (query.isEmpty()) {
            getViewState().setNotFoundViewVisible(false);
            getViewState().showItems(items);
        } else if (CollectionUtils.isEmpty(ListItem2.filter(items, query))) {
            getViewState().setNotFoundViewVisible(true);
        } else {
            getViewState().setNotFoundViewVisible(false);
            getViewState().showItems(ListItem2.filter(items, query));
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestRegions();
    }

    @Subscribe
    public void onEvent(RegionsEvent event) {
        getViewState().handleRetry();
        RegionsResponse response = event.getResponse().getData();
        // Each response replaces items entirely, so checks made before a reload are lost and only
        // the passed-in regions are checked again.
        this.items = regionMapper.mapList(response.getRegions());
        markSelectedRegions();
        getViewState().showItems(items);
        getViewState().hideLoader();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(regionsRequestTag);
    }

    public void showSelectedRegions() {
        List<Region> selected = new ArrayList<>();
        for (ListItem2<Region> item : items) {
            if (item.isChecked()) {
                selected.add(item.getItem());
            }
        }
        getViewState().closeScreenWithResult(selected);
    }

    public void onRetryClick() {
        getViewState().clearSearchQuery();
    }

    private boolean isSelectedRegion(ListItem2<Region> item) {
        return item.getItem().getId() == selectedRegionId;
    }

    public void onRegionClick(int position, ListItem2<Region> item) {
        if (multiSelection) {
            // Every region is toggled on its own
            ListItem2.toggleById(items, item.getItem().getId());
            getViewState().updateItem(position);
        } else {
            // Only one region stays selected: the old choice is cleared first
            if (selectedRegionId != item.getItem().getId()) {
                ListItem2.toggleById(items, selectedRegionId);
                ListItem2.toggleById(items, item.getItem().getId());
                // isSelectedRegion still compares against the old selectedRegionId here, so the
                // index found is the previously selected row. Example: with 5 selected and row 7
                // clicked at position 3, the row of 5 and position 3 are refreshed, and only then
                // is 7 stored.
                Integer index = CollectionUtils.indexOf(items, this::isSelectedRegion);
                if (index != null) {
                    getViewState().updateItem(index);
                }
                getViewState().updateItem(position);
                selectedRegionId = item.getItem().getId();
            }
        }
    }
}
