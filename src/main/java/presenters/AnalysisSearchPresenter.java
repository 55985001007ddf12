package presenters;

import java.util.List;

import app.core.StringUtils;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.AnalysisSearchView;
import items.ListItem2;
import mappers.TitledItemMapper;
import repositories.AnalysisRepository;

import ru.torlenia.models.analyses.Analysis;

/**
 * Searches the analyses catalogue by the query typed in the toolbar and opens the chosen analysis.
 */
public class AnalysisSearchPresenter extends SkipFirstUpdatePresenter<AnalysisSearchView> {

    private final AnalysisRepository repository;
    private final TitledItemMapper<Analysis> mapper;
    private String query;

    public AnalysisSearchPresenter(AnalysisRepository repository, TitledItemMapper<Analysis> mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    public void search(String query) {
        this.query = query;
        if (StringUtils.isBlank(query)) {
            getViewState().clearList();
            getViewState().showEmptyQueryView();
            return;
        }
        repository.search(query, this::onFound);
    }

    private void onFound(List<Analysis> analyses) {
        if (analyses.isEmpty()) {
            getViewState().clearList();
            getViewState().showNotFoundView();
        } else {
            getViewState().showSections(mapper.mapList(analyses));
        }
    }

    /**
     * Puts the last query back into the recreated search field and shows its results again.
     */
    public void repeatSearch() {
        getViewState().setupSearchView(query);
        search(query);
    }

    public void onAnalysisSelected(ListItem2<Analysis> item) {
        getViewState().openScreenAnalysis(item.getItem());
    }
}
