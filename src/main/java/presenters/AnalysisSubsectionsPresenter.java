/*
 * On first attach, asks the repository for the subsections of the given section. The callback maps
 * them to titled list items and shows them. A tapped item's wrapped section is passed to the view
 * to open.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.AnalysisSubsectionsView;

import java.util.List;

import items.ListItem2;

import mappers.TitledItemMapper;

import repositories.AnalysisRepository;

import ru.torlenia.models.analyses.AnalysisSection;

/**
 * Presenter for the subsections of a single analysis section.
 */
public class AnalysisSubsectionsPresenter extends SkipFirstUpdatePresenter<AnalysisSubsectionsView> {
    private final AnalysisRepository analysisRepository;
    private final AnalysisSection analysis;
    private final TitledItemMapper<AnalysisSection> sectionMapper;

    public AnalysisSubsectionsPresenter(AnalysisSection analysis,
                                     AnalysisRepository analysisRepository,
                                     TitledItemMapper<AnalysisSection> sectionMapper) {
        this.analysis = analysis;
        this.analysisRepository = analysisRepository;
        this.sectionMapper = sectionMapper;
    }

    /**
     * Runs each time the repository invokes the callback, and shows the list it has just mapped.
     */
    private void onSectionsLoaded(List<AnalysisSection> subsections) {
        getViewState().showSubsections(sectionMapper.mapList(subsections));
    }

    @Override
    protected void onFirstViewAttach() {
        // Subsections are requested once, by the id of the section passed in.
        super.onFirstViewAttach();

        analysisRepository.loadSubsections(analysis.getId(), this::onSectionsLoaded);
    }

    /**
     * Opens the analysis behind the clicked item's data.
     */
    public void onSectionClick(ListItem2<AnalysisSection> item) {
        // getItem is the AnalysisSection the mapper wrapped, passed to the view unchanged.
        getViewState().openAnalysis(item.getItem());
    }
}
