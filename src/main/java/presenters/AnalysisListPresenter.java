/*
 * Shows an analysis as a set of sections in a tabbed view and keeps the chosen tab when a view is
 * attached again. The section list is built once, when the first view attaches. setPosition stores
 * a tab index, and attachView selects that tab each time a view attaches.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.TabsView;
import items.ListItem2;
import mappers.AnalysisSectionsBuilder;
import repositories.AnalysisRepository;

import java.util.List;

import ru.torlenia.models.analyses.Analysis;

public class AnalysisListPresenter extends SkipFirstUpdatePresenter<TabsView> {

    private final Analysis analysis;

    private final AnalysisRepository repository;

    private final AnalysisSectionsBuilder mapper;
    /**
     * This tab index is selected on every attach and stays 0 until setPosition is called.
     */
    private int position;

    public AnalysisListPresenter(Analysis analysis, AnalysisRepository repository, AnalysisSectionsBuilder mapper) {
        this.analysis = analysis;
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    protected void onFirstViewAttach() {
        List<ListItem2> sections = mapper.buildSections(analysis, false);
        getViewState().showItems(sections);
    }

    @Override
    public void attachView(TabsView view) {
        super.attachView(view);
        getViewState().selectTab(position);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
