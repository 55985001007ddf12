/*
 * Shows a fixed list of analyses passed in at construction. The list is mapped into list items
 * once, when the first view attaches, and a click passes the whole clicked item to the view to
 * open its details.
 */
package presenters;

import java.util.List;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.AnalysisListView;
import items.ListItem2;
import mappers.TitledItemMapper;

import ru.torlenia.models.analyses.Analysis;

public class AnalysisSelectedPresenter extends SkipFirstUpdatePresenter<AnalysisListView> {

    private List<Analysis> analyses;

    private final TitledItemMapper<Analysis>  mapper;

    public AnalysisSelectedPresenter(List<Analysis> analyses, TitledItemMapper<Analysis> mapper) {
        this.analyses = analyses;
        this.mapper = mapper;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showItems(mapper.mapList(analyses));
    }

    public void onItemClick(ListItem2<Analysis> item) {
        getViewState().openAnalysisDetails(item);
    }
}
