/*
 * Drives a three-step drill-down for browsing analyses. Top-level sections load when the view
 * first attaches. Choosing a section loads its subsections, and choosing a subsection loads its
 * analyses. Each load callback maps the data to ListItem2 rows, shows them, and sets currentStep
 * to the step just shown. goBack then steps back one level and clears the selection made at that
 * level. The view also gets tile widths derived from the screen width and orientation each time it
 * attaches.
 */
package presenters;

import java.util.List;

import app.core.DeviceHelper;
import app.core.DimensionHelper;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.AnalysesView;

import repositories.AnalysisRepository;

import items.ListItem2;
import items.ListItemUtils;

import mappers.TitledItemMapper;

import ru.torlenia.R;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;

public class AnalysesPresenter extends SkipFirstUpdatePresenter<AnalysesView> {

    private final DeviceHelper screenMetrics;
    private final DimensionHelper layoutConfig;
    private final TitledItemMapper<AnalysisSection> sectionMapper;
    private final TitledItemMapper<Analysis> analysisMapper;
    private final AnalysisRepository repository;
    private List<ListItem2<AnalysisSection>> sectionGroups;
    private List<ListItem2<AnalysisSection>> sectionGroupsSecond;
    private List<ListItem2<Analysis>> analysisGroups;
    /**
     * -1 means no top-level section is chosen; this value is also what gets passed to the view and
     * to ListItemUtils.
     */
    private int selectedSectionIndex = -1;
    /**
     * Index of the chosen subsection in sectionGroupsSecond, or -1 when none is chosen.
     */
    private int selectedAnalysisIndex = -1;

    /**
     * Stays 0 until the first sections arrive, then holds 1, 2 or 3 for the last list shown. It
     * changes only inside load callbacks, so a load still in flight leaves it unchanged.
     */
    private int currentStep;

    public AnalysesPresenter(AnalysisRepository repository,TitledItemMapper<AnalysisSection> sectionMapper,
                             TitledItemMapper<Analysis> analysisMapper, DeviceHelper screenMetrics,
                             DimensionHelper layoutConfig) {
        this.repository = repository;
        this.sectionMapper = sectionMapper;
        this.analysisMapper = analysisMapper;
        this.screenMetrics = screenMetrics;
        this.layoutConfig = layoutConfig;

    }

    /**
     * tile width: screen width minus side margins and column spacing, divided by the column count
     *
     * @return tile width
     */
    private int computeColumnWidth() {
        // Worked example, all three spacings 16 px, portrait, screen 1080 px: 1080 - 16 - 16 =
        // 1048; the loop takes 2 x 32 and leaves 984; 984 / 2 gives a 492 px tile.
        int screenEdgeSpacing = layoutConfig.getDimensionSize(R.dimen.margin_left_right_small);
        int sideSpacing = layoutConfig.getDimensionSize(R.dimen.margin_left_right_small);
        int columnSpacing = layoutConfig.getDimensionSize(R.dimen.margin_left_right_small);
        int width = screenMetrics.getScreenWidth() - screenEdgeSpacing - sideSpacing;
        int columns = columnCount();

        // Subtracts the column spacing twice for each column, so landscape (3 columns) takes off
        // six spacings and portrait four.
        for (int i = 0; i < columns; i++) {
            width -= columnSpacing * 2;
        }

        return width / columnCount();

    }

    /**
     * @return column count for the current orientation
     */
    private int columnCount() {
        // Landscape gives three columns and portrait two.
        return screenMetrics.isLandscape() ? 3 : 2;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Only the first attach triggers a load; later attaches keep the lists already built.
        repository.loadSections((List<AnalysisSection> groups) -> onSectionGroupsLoaded(groups));
    }

    @Override
    public void attachView(AnalysesView analysesView) {
        super.attachView(analysesView);
        // Runs on every attach, including after rotation, so the width follows the current column
        // count.
        getViewState().setContainersWidth(computeColumnWidth(), layoutConfig.getDimensionSize(R.dimen.margin_left_right_small));
    }

    /**
     * Shows the first step with the loaded sections
     *
     * @param selections analysis sections
     */
    private void onSectionGroupsLoaded(List<AnalysisSection> selections) {
        sectionGroups = sectionMapper.mapList(selections);
        getViewState().showSections(sectionGroups, selectedSectionIndex);
        // The step is set only after the view has the list, so goBack acts on what is actually
        // shown.
        currentStep = 1;
    }

    /**
     * opens selected analysis
     *
     * @param group analysis selection
     */
    public void openAnalysis(ListItem2<Analysis> group) {
        getViewState().openScreenAnalysisInfoTablet(group.getItem());
    }

    /**
     * Shows the second step with the loaded sections
     *
     * @param sections analysis sections
     */
    private void onSectionsLoaded(List<AnalysisSection> sections) {
        sectionGroupsSecond = sectionMapper.mapList(sections);
        getViewState().showSubsections(sectionGroupsSecond, selectedAnalysisIndex);
        currentStep = 2;
    }

    /**
     * Shows the third step with the loaded analyses
     *
     * @param analyses analyses of the selected section
     */
    private void onAnalysesLoaded(List<Analysis> analyses) {
        analysisGroups = analysisMapper.mapList(analyses);
        getViewState().showAnalyses(analysisGroups);
        currentStep = 3;
    }

    /**
     * selects a section of the first step and loads its sections
     *
     * @param group analysis section
     * @param idx   section index
     */
    public void selectSection(ListItem2<AnalysisSection> group, int idx) {
        // The old index may be -1 on the first pick; both it and idx are passed as is, and both
        // rows are refreshed.
        ListItemUtils.moveSelection(sectionGroups, selectedSectionIndex, idx);
        getViewState().notifyItemChangedSection(selectedSectionIndex);
        getViewState().notifyItemChangedSection(idx);
        selectedSectionIndex = idx;
        // Switching the top-level section drops the subsection choice, because the subsection list
        // is about to be replaced.
        ListItemUtils.deselect(sectionGroupsSecond, selectedAnalysisIndex);
        selectedAnalysisIndex = -1;
        repository.loadSubsections(group.getItem().getId(), (List<AnalysisSection> sections) -> onSectionsLoaded(sections));
    }

    /**
     * selects a section of the second step and loads its analyses
     *
     * @param group analysis section
     * @param idx   section index
     */
    public void selectAnalysis(ListItem2<AnalysisSection> group, int idx) {
        // Same pattern one level down: the subsection index goes from selectedAnalysisIndex to
        // idx, and then the analyses of that subsection are requested.
        ListItemUtils.moveSelection(sectionGroupsSecond, selectedAnalysisIndex, idx);
        getViewState().notifyItemChangedSubsection(selectedAnalysisIndex);
        getViewState().notifyItemChangedSubsection(idx);
        selectedAnalysisIndex = idx;
        repository.loadAnalyses(group.getItem().getId(), (List<Analysis> analyses) -> onAnalysesLoaded(analyses));
    }

    /**
     * restores previous search step
     */
    public void goBack() {
        // Step 1 closes the screen. Steps 2 and 3 hide the deepest list, go down one step and
        // clear the selection that opened that list. Step 0, reached before the sections load,
        // does nothing.
        switch (currentStep) {
            case 1:
                getViewState().closeScreen();
                break;
            case 2:
                getViewState().hideSubsections();
                currentStep--;
                ListItemUtils.deselect(sectionGroups, selectedSectionIndex);
                getViewState().notifyItemChangedSection(selectedSectionIndex);
                selectedSectionIndex = -1;
                break;
            case 3:
                getViewState().hideAnalysesList();
                currentStep--;
                ListItemUtils.deselect(sectionGroupsSecond, selectedAnalysisIndex);
                getViewState().notifyItemChangedSubsection(selectedAnalysisIndex);
                selectedAnalysisIndex = -1;
                break;
            default:
                break;
        }
    }

    public void showHelp() {
        getViewState().openScreenSearch();
    }
}
