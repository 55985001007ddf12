/*
 * Loads the analysis sections once, when the first view attaches, maps them into list items and
 * shows them. A click opens a subsection screen for the clicked section, and a refresh opens the
 * search screen. The repository answers through a callback, so the list appears only after it
 * replies.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.AnalysisSectionsView;

import java.util.List;

import items.ListItem2;

import mappers.TitledItemMapper;

import repositories.AnalysisRepository;

import ru.torlenia.models.analyses.AnalysisSection;

public class AnalysisSectionsPresenter extends SkipFirstUpdatePresenter<AnalysisSectionsView> {
    private final AnalysisRepository sectionsRepository;
    private final TitledItemMapper<AnalysisSection> sectionMapper;

    /**
     * Mapped list from the last load; stays null until the repository callback has run.
     */
    private List<ListItem2<AnalysisSection>> sections;

    public AnalysisSectionsPresenter(AnalysisRepository sectionsRepository,
                                     TitledItemMapper<AnalysisSection> sectionMapper) {
        this.sectionsRepository = sectionsRepository;
        this.sectionMapper = sectionMapper;
    }

    private void onSectionsLoaded(List<AnalysisSection> sections) {
        this.sections = sectionMapper.mapList(sections);
        getViewState().showSections(this.sections);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        sectionsRepository.loadSections(this::onSectionsLoaded);
    }

    public void onRefresh() {
        getViewState().openScreenSearch();
    }

    public void onSectionClick(ListItem2<AnalysisSection> item) {
        getViewState().openScreenAnalysisSubsection(item.getItem());
    }
}
