/*
 * Shows a searchable list of titled options for single or multiple choice. Options are mapped to
 * ListItem2 rows on first attach and the preselected ones are checked. Single choice tracks the
 * chosen id in selectedId and swaps the checked row on each pick. Multiple choice toggles rows
 * freely. The result is the ids of all checked rows, in list order.
 */
package presenters;

import java.util.ArrayList;
import java.util.List;

import app.core.CollectionUtils;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.TitleListView;

import items.ListItem2;
import items.ListItemUtils;

import mappers.HasTitleIdMapper;

import ru.torlenia.models.HasId;
import ru.torlenia.models.HasTitleId;

public class SelectionPresenter extends SkipFirstUpdatePresenter<TitleListView> {

    private final List<HasTitleId> options;
    private final List<HasTitleId> preselectedOptions;
    private final HasTitleIdMapper itemMapper;
    private final boolean multipleChoice;
    private List<ListItem2<HasTitleId>> groups;
    /**
     * In single choice, the id of the currently checked option, starting from the first
     * preselected one, or -1 when there is none.
     */
    private int selectedId = -1;

    /**
     * Counts updateDoneState calls; only the first call (0) behaves differently.
     */
    private int selectedCount;

    public SelectionPresenter(List<HasTitleId> options,
                              List<HasTitleId> preselectedOptions,
                              boolean multipleChoice, HasTitleIdMapper itemMapper) {
        this.options = options;
        // A null preselection becomes an empty list, so later loops and isEmpty checks need no
        // null test.
        this.preselectedOptions = preselectedOptions != null ? preselectedOptions : new ArrayList<>();
        this.multipleChoice = multipleChoice;
        this.itemMapper = itemMapper;
        groups = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(preselectedOptions)) {
            final int first = 0;
            HasTitleId selected = preselectedOptions.get(first);

            if (selected != null) {
                selectedId = selected.getId();
            }
        }
    }

    @Override
    protected void onFirstViewAttach() {
        // The rows are built before the base attach and marked before they are shown, so the first
        // draw already has the checks.
        groups = itemMapper.mapList(options);

        super.onFirstViewAttach();
        markPreselected();
        getViewState().showTitles(groups);
    }

    private List<Integer> collectSelectedIds() {
        List<Integer> ids = new ArrayList<>();

        for (ListItem2<HasTitleId> item : groups) {
            if (item.isChecked()) {
                ids.add(item.getItem().getId());
            }
        }

        return ids;
    }

    private boolean isSelectedOption(ListItem2<HasTitleId> item) {
        return item.getItem().getId() == selectedId;
    }

    private void markPreselected() {
        for (HasId item : preselectedOptions) {
            for (ListItem2<HasTitleId> option : groups) {
                // Each preselected id checks the first row with the same id; ids with no matching
                // row are skipped.
                if (item.getId() == option.getItem().getId()) {
                    option.setChecked(true);
                    break;
                }
            }
        }
    }

    public void showSelection() {
        getViewState().closeScreenWithResult(collectSelectedIds());
    }

    public void showProgress() {
        getViewState().clearSearchQuery();
    }

    public void clearSelection() {
        ListItemUtils.clearAll(groups);
        getViewState().updateAll();
        getViewState().setButtonClearSelectionVisible(false);
    }

    public void updateDoneState() {
        boolean doneVisible;

        // Example, multiple choice with two preselected items. The first call shows the clear
        // button because the preselection is not empty. From then on the button shows only while
        // some row is still checked. Single choice always hides it.
        if (selectedCount == 0) {
            doneVisible = multipleChoice && !preselectedOptions.isEmpty();
        } else {
            doneVisible = multipleChoice && ListItemUtils.hasSelected(groups);
        }

        getViewState().setButtonClearSelectionVisible(doneVisible);
        selectedCount++;
    }


    /**
     * handle option item state depending on multiple choice behaviour on selecting new object
     *
     * @param idx    - option index in the list
     * @param option - current option object state
     */
    public void onOptionToggled(int idx, ListItem2<HasTitleId> option) {
        if (multipleChoice) {
            // In multiple choice each tap just flips the row with that id, and the clear button
            // follows whether anything is still checked.
            ListItem2.toggleById(groups, option.getItem().getId());

            getViewState().updateItem(idx);
            getViewState().setButtonClearSelectionVisible(ListItemUtils.hasSelected(groups));
        } else {
            // Tapping the option that is already chosen does nothing. Otherwise the old row is
            // unchecked and the new row checked.
            if (selectedId != option.getItem().getId()) {
                ListItem2.toggleById(groups, selectedId);
                ListItem2.toggleById(groups, option.getItem().getId());
                // selectedId still holds the old id here, so this finds the previous row to
                // redraw. With no previous choice (-1) nothing matches and no extra row is
                // redrawn.
                Integer previous = CollectionUtils.indexOf(groups, item -> isSelectedOption(item));

                if (previous != null) {
                    getViewState().updateItem(previous);
                }

                getViewState().updateItem(idx);
                selectedId = option.getItem().getId();
            }
        }
    }

    public void onSearchChanged(String query) {
        if (query.isEmpty()) {
            getViewState().setNotFoundViewVisible(false);
            getViewState().showTitles(groups);
        } else if (CollectionUtils.isEmpty(ListItem2.filter(groups, query))) {
            getViewState().setNotFoundViewVisible(true);
        } else {
            getViewState().setNotFoundViewVisible(false);
            getViewState().showTitles(ListItem2.filter(groups, query));
        }
    }
}
