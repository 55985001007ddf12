/*
 * Loads one analysis by its id through the repository when the view first attaches and hands it to
 * the view as details; the load callback is the only path that updates the view.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import repositories.AnalysisRepository;
import ru.torlenia.models.analyses.Analysis;
import app.views.AnalysisView;

public class AnalysisMainInfoPresenter extends SkipFirstUpdatePresenter<AnalysisView> {
    private final int analysisId;
    private final AnalysisRepository analysisRepository;

    public AnalysisMainInfoPresenter(int analysisId, AnalysisRepository analysisRepository) {
        this.analysisId = analysisId;
        this.analysisRepository = analysisRepository;
    }

    private void showAnalysis(Analysis analysis) {
        getViewState().showAnalysisDetails(analysis);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        analysisRepository.loadAnalysis(analysisId, this::showAnalysis);
    }
}
