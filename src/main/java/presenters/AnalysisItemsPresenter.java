/*
 * Loads one analysis by id when the view first attaches, turns it into list sections and shows
 * them; a later item tap opens secondary info for the stored analysis at the tapped position. The
 * repository delivers the analysis through a callback, which both stores it and fills the list.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import repositories.AnalysisRepository;
import items.ListItem2;
import java.util.List;
import mappers.AnalysisSectionsBuilder;
import ru.torlenia.models.analyses.Analysis;
import app.views.AnalysisSecondaryInfoView;

public class AnalysisItemsPresenter extends SkipFirstUpdatePresenter<AnalysisSecondaryInfoView> {
    private final int analysisId;
    private final AnalysisRepository analysisRepository;
    private final AnalysisSectionsBuilder itemMapper;
    /**
     * Set only by the load callback; onItemSelected reads it.
     */
    private Analysis analysis;

    public AnalysisItemsPresenter(int analysisId, AnalysisRepository analysisRepository,
                                  AnalysisSectionsBuilder itemMapper) {
        this.analysisId = analysisId;
        this.analysisRepository = analysisRepository;
        this.itemMapper = itemMapper;
    }

    private void showAnalysis(Analysis analysis) {
        this.analysis = analysis;
        List<ListItem2> items = itemMapper.buildSections(analysis, false);
        getViewState().showItems(items);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        analysisRepository.loadAnalysis(analysisId, this::showAnalysis);
    }

    public void onItemSelected(int i) {
        getViewState().openSecondaryInfo(analysis, i);
    }
}
