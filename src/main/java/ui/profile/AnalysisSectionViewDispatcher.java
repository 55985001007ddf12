package ui.profile;

import java.util.List;

import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.tree.TreeNode;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps every view call in a command, hands it to the command queue and
 * forwards it to the attached views.
 */
public class AnalysisSectionViewDispatcher
        extends MvpViewState<AnalysisSectionsView>
        implements AnalysisSectionsView {

    /**
     * Same order as in ProfileViewDispatcher: viewCommands.beforeApply gets the event first, views are called only when
     * views is non-null and non-empty, and viewCommands.afterApply follows the loop.
     */
    @Override
    public void showSubsections(List<TreeNode<AnalysisSection>> subsections) {
        ShowSubsectionsEvent event = new ShowSubsectionsEvent(subsections);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (AnalysisSectionsView view : views) view.showSubsections(subsections);
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenAnalysis(AnalysisSection section) {
        OpenScreenAnalysisEvent event = new OpenScreenAnalysisEvent(section);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (AnalysisSectionsView view : views) view.openScreenAnalysis(section);
            viewCommands.afterApply(event);
        }
    }

    public class ShowSubsectionsEvent extends ViewCommand<AnalysisSectionsView> {

        public final List<TreeNode<AnalysisSection>> subsections;

        ShowSubsectionsEvent(List<TreeNode<AnalysisSection>> subsections) {
            // The subsections list is stored by reference, so apply(view) passes whatever the list
            // holds at that time.
            super("showSubsections", AddToEndSingleStrategy.class);
            this.subsections = subsections;
        }

        @Override
        public void apply(AnalysisSectionsView view) {
            view.showSubsections(subsections);
        }
    }

    public class OpenScreenAnalysisEvent extends ViewCommand<AnalysisSectionsView> {

        public final AnalysisSection section;

        OpenScreenAnalysisEvent(AnalysisSection section) {
            // Opening a screen passes OneExecutionStateStrategy, as in ProfileViewDispatcher. Showing subsections
            // passes AddToEndSingleStrategy.
            super("openScreenAnalysis", OneExecutionStateStrategy.class);
            this.section = section;
        }

        @Override
        public void apply(AnalysisSectionsView view) {
            view.openScreenAnalysis(section);
        }
    }
}
