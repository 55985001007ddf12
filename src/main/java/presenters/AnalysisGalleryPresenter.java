/*
 * Loads one analysis from the repository on first attach, builds its sections with the flag set to
 * true and shows them, then selects the first section. Each attach also sizes the two cards from
 * the screen width. selectPage moves the selection mark from selectedPosition to the new index,
 * then shows the list again with that section's details.
 */
package presenters;

import java.util.List;

import app.core.DeviceHelper;
import app.core.DimensionHelper;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.AnalysisInfoView;
import items.ListItem2;
import items.ListItemUtils;
import mappers.AnalysisSectionsBuilder;
import repositories.AnalysisRepository;
import ru.torlenia.R;
import ru.torlenia.models.analyses.Analysis;

/**
 * Tablet analysis screen: the section list in one card and the selected section's content in the
 * other. The first section is selected once the analysis is loaded.
 */
public class AnalysisGalleryPresenter extends SkipFirstUpdatePresenter<AnalysisInfoView> {

    private final int analysisId;
    private final AnalysisRepository repository;
    private final AnalysisSectionsBuilder sectionsBuilder;
    private final DeviceHelper screenMetrics;
    private final DimensionHelper layoutConfig;

    private List<ListItem2> sections;
    /**
     * -1 means nothing is selected yet; it is passed as the old index to moveSelection on the
     * first selection.
     */
    private int selectedPosition = -1;

    public AnalysisGalleryPresenter(int analysisId, AnalysisRepository repository,
                                    AnalysisSectionsBuilder sectionsBuilder, DeviceHelper screenMetrics,
                                    DimensionHelper layoutConfig) {
        this.analysisId = analysisId;
        this.repository = repository;
        this.sectionsBuilder = sectionsBuilder;
        this.screenMetrics = screenMetrics;
        this.layoutConfig = layoutConfig;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        repository.loadAnalysis(analysisId, this::showAnalysis);
    }

    @Override
    public void attachView(AnalysisInfoView view) {
        super.attachView(view);
        // The list card takes a third of the screen, the content card the rest.
        int margin = layoutConfig.getDimensionSize(R.dimen.margin_left_right_small);
        // Integer division rounds down. For example, with a width of 1200 and a margin of 16, the
        // list gets (1200-64)/3 = 378, and the content card gets 1200-378-64 = 758.
        int listWidth = (screenMetrics.getScreenWidth() - margin * 4) / 3;
        getViewState().setContainersWidth(listWidth, screenMetrics.getScreenWidth() - listWidth - margin * 4);
    }

    private void showAnalysis(Analysis analysis) {
        sections = sectionsBuilder.buildSections(analysis, true);
        getViewState().showAnalysisInfoList(sections);
        // Skipped for an empty analysis, where selectPage(0) would fail on sections.get.
        if (!sections.isEmpty()) {
            selectPage(0);
        }
    }

    /**
     * Expects the sections to be loaded and the position to be in range, or sections.get fails.
     */
    public void selectPage(int position) {
        ListItemUtils.moveSelection((List) sections, selectedPosition, position);
        selectedPosition = position;
        getViewState().showAnalysisInfoList(sections);
        getViewState().showItemDetails(sections.get(position));
    }
}
