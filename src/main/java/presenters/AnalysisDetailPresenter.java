/*
 * On the first view attach, shows the secondary-info list for the analysis right away, then asks
 * the repository to load that analysis and, in the callback, shows the main-info fragment or hides
 * its container depending on whether the analysis has main info.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.MainInfoView;

import repositories.AnalysisRepository;

import ru.torlenia.models.analyses.Analysis;

public class AnalysisDetailPresenter extends SkipFirstUpdatePresenter<MainInfoView> {

    private final int analysisId;
    private final AnalysisRepository analysisRepository;

    public AnalysisDetailPresenter(final int analysisId, AnalysisRepository analysisRepository) {
        this.analysisId = analysisId;
        this.analysisRepository = analysisRepository;
    }

    private void showAnalysis(Analysis analysis) {
        if (analysis.hasMainInfo()) {
            getViewState().showFragmentMainInfo(analysisId);
        } else {
            getViewState().hideMainInfoContainer();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showFragmentAnalysisSecondaryInfoList(analysisId);
        // The secondary-info list is shown before this load starts, so it does not wait for the
        // repository callback.
        analysisRepository.loadAnalysis(analysisId, this::showAnalysis);
    }
}
