/*
 * Loads the analyses of one section through the repository when the first view attaches, maps them
 * into list items and shows them. A click on an item asks the view to open the screen for that
 * item's analysis. The mapped list is stored in a field only after the asynchronous load calls
 * back.
 */
package presenters;

import java.util.List;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.AnalysisSectionView;
import items.ListItem2;
import mappers.TitledItemMapper;
import repositories.AnalysisRepository;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;

public class AnalysisSectionPresenter extends SkipFirstUpdatePresenter<AnalysisSectionView> {

    private final AnalysisSection section;

    private final AnalysisRepository repository;
    private final TitledItemMapper<Analysis> mapper;

    private List<ListItem2<Analysis>> analyses;

    public AnalysisSectionPresenter(AnalysisSection section, AnalysisRepository repository, TitledItemMapper<Analysis> mapper) {
        this.section = section;
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Results arrive through the onAnalysesLoaded callback, so nothing is shown until the
        // repository answers.
        repository.loadAnalyses(section.getId(), this::onAnalysesLoaded);
    }

    private void onAnalysesLoaded(List<Analysis> items) {
        analyses = mapper.mapList(items);
        getViewState().showAnalyses(analyses);
    }

    public void onItemClick(ListItem2<Analysis> item) {
        getViewState().openAnalysisScreen(item.getItem());
    }
}
