/*
 * Lets the user pick specializations from a server list, starting from those already stored in a
 * FilterState, and writes the result back on save. The list is requested on first attach. The
 * reply is mapped to checkable items, the items whose ids match the stored selection are checked,
 * and the list is shown. A tap toggles the item with the same id in the full list. filterBy shows
 * a query-filtered view of the same items. saveSelection stores ListItem2.toItems(items) as a set
 * and closes the screen.
 */
package partnership;

import app.core.CollectionUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.ItemListView;

import data.FilterState;

import items.ListItem2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mappers.TitledItemMapper;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.Specialization;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramSpecializationsEvent;

public class SpecializationsPresenter extends ErrorHandlingPresenter<ItemListView> {

    private final String requestSpecializations = createRequestTag("REQUEST_SPECIALIZATIONS");

    private final TelvaTixApiClient apiClient;
    private final TitledItemMapper<Specialization> specializationRepository;
    private final FilterState profile;

    /**
     * Starts empty, so filterBy and saveSelection work on an empty list before the reply arrives.
     * Each reply replaces the list rather than merging into it.
     */
    private List<ListItem2<Specialization>> items;

    public SpecializationsPresenter(TelvaTixApiClient apiClient, TitledItemMapper<Specialization> specializationRepository, FilterState profile) {
        this.apiClient = apiClient;
        this.specializationRepository = specializationRepository;
        this.profile = profile;
        items = new ArrayList<>();
    }

    private void loadSpecializations() {
        getViewState().showLoader();
        apiClient.getSpecializations(requestSpecializations);
    }

    private void markSelected() {
        // For each stored selection, checks the first item with an equal id and skips ids that
        // have no item. For example, selections 3 and 9 over items 1 to 5 check only item 3.
        for (Specialization selection : profile.getSpecializations()) {
            for (ListItem2<Specialization> item : items) {
                if (selection.getId() == item.getItem().getId()) {
                    item.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Only the first item with a matching id is toggled.
     */
    private void deselectById(List<ListItem2<Specialization>> items, int id) {
        for (int index = 0; index < items.size(); index++) {
            ListItem2<Specialization> item = items.get(index);
            if (item.getItem().getId() == id) {
                // Flips the state, so a second tap on the same item unchecks it.
                item.setChecked(!item.isChecked());
                return;
            }
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadSpecializations();
    }

    @Subscribe
    public void onEvent(PartnershipProgramSpecializationsEvent event) {
        getViewState().handleRetry();
        List<Specialization> specializations = event.getResponse().getData().getSpecializations();
        // Replacing the items drops any checks made before a reload; markSelected then restores
        // only the stored selection.
        this.items = specializationRepository.mapList(specializations);
        markSelected();
        getViewState().showItems(items);
        getViewState().hideLoader();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestSpecializations);
    }

    public void saveSelection() {
        // The new set replaces the selection stored in the profile.
        profile.setSpecializations(new HashSet<>(ListItem2.toItems(items)));
        getViewState().closeScreen();
    }

    public void onCancel() {
        getViewState().clearSearchQuery();
    }

    public void onItemChecked(int position, ListItem2<Specialization> item) {
        // Looks items up by id, because the shown list can be a filtered subset and the position
        // need not match an index in items.
        deselectById(items, item.getItem().getId());
        getViewState().updateItem(position);
    }

    public void retryLoad() {
        if (requestTag.equals(requestSpecializations)) {
            loadSpecializations();
        }
    }

    public void filterBy(String query) {
        // An empty query restores the full list. A query with no match only shows the not-found
        // view and leaves the last shown items as they are.
        if (query.isEmpty()) {
            getViewState().setNotFoundViewVisible(false);
            getViewState().showItems(items);
        }
        else if (CollectionUtils.isEmpty(ListItem2.filter(items, query))) {
            getViewState().setNotFoundViewVisible(true);
        }
        else {
            getViewState().setNotFoundViewVisible(false);
            getViewState().showItems(ListItem2.filter(items, query));
        }
    }
}
