/*
 * Shows a given list of items and lets the user toggle each one with a click; the list is mapped
 * and shown once, on first attach.
 */
package presenters;

import java.util.List;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.ItemsView;
import analysisitems.AnalysisSlisItem;
import mappers.AnalysisSlisMapper;

import ru.torlenia.models.analyses.AnalysisSlis;

public class AnalysisSlisPresenter extends SkipFirstUpdatePresenter<ItemsView> {

    private final List<AnalysisSlis> items;

    private final AnalysisSlisMapper mapper;

    public AnalysisSlisPresenter(List<AnalysisSlis> items, AnalysisSlisMapper mapper) {
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showItems(mapper.mapList(items));
    }

    public void onItemClick(AnalysisSlisItem item, int position) {
        // The item is changed in place first, so the view only redraws the row at position, which
        // must match the item's index in the shown list.
        item.toggle();
        getViewState().updateItem(position);
    }
}
