/*
 * Moxy view state for the analysis sections screen. A presenter calls it in place of the view, and
 * each call is stored as a ViewCommand before it reaches the attached views. The queue in
 * viewCommands decides what a view that attaches later receives. The section list uses
 * AddToEndSingleStrategy and stays queued for replay. The search and subsection navigation
 * commands use OneExecutionStateStrategy and are dropped once a view has run them.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.AnalysisSection;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Overrides only the three AnalysisSectionsView methods. Each keeps the viewCommands.beforeApply, views, viewCommands.afterApply order,
 * with viewCommands.afterApply skipped when views is null or empty.
 */
public class AnalysisSectionsViewDispatcher extends MessageViewState<AnalysisSectionsView> implements AnalysisSectionsView {
    @Override
    public void openScreenSearch() {
        OpenSearchCommand command = new OpenSearchCommand();
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped, so this one-time command stays queued and
        // the next view to attach opens search then.
        if (views != null && !views.isEmpty()) {
            for (AnalysisSectionsView obj : views) {
                obj.openScreenSearch();
            }
            viewCommands.afterApply(command);

        }

    }

    public class OpenSearchCommand extends ViewCommand<AnalysisSectionsView> {
        OpenSearchCommand() {
            // Both navigation commands use OneExecutionStateStrategy; showSections uses AddToEndSingleStrategy.
            super("openScreenSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AnalysisSectionsView mvpView) {
            mvpView.openScreenSearch();
        }
    }


    @Override
    public void openScreenAnalysisSubsection(AnalysisSection section) {
        OpenAnalysisSubsectionCommand command = new OpenAnalysisSubsectionCommand(section);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (AnalysisSectionsView obj : views) {
                obj.openScreenAnalysisSubsection(section);
            }
            viewCommands.afterApply(command);

        }

    }

    public class OpenAnalysisSubsectionCommand extends ViewCommand<AnalysisSectionsView> {
        /**
         * Kept so apply can hand the same section to a view that attaches after the call.
         */
        public final AnalysisSection section;

        OpenAnalysisSubsectionCommand(AnalysisSection section) {
            super("openScreenAnalysisSubsection", OneExecutionStateStrategy.class);
            this.section = section;
        }

        @Override
        public void apply(AnalysisSectionsView mvpView) {
            mvpView.openScreenAnalysisSubsection(section);
        }
    }


    @Override
    public void showSections(List<ListItem2<AnalysisSection>> sections) {
        ShowSectionsCommand command = new ShowSectionsCommand(sections);
        viewCommands.beforeApply(command);
        // A second showSections call replaces the queued command, so a reattached view receives
        // only the most recent list.
        if (views != null && !views.isEmpty()) {
            for (AnalysisSectionsView obj : views) {
                obj.showSections(sections);
            }
            viewCommands.afterApply(command);

        }

    }

    public class ShowSectionsCommand extends ViewCommand<AnalysisSectionsView> {
        /**
         * The caller's list object itself is kept, not a copy, so changes made to it later appear
         * when the command is replayed.
         */
        public final List<ListItem2<AnalysisSection>> sections;

        ShowSectionsCommand(List<ListItem2<AnalysisSection>> sections) {
            super("showSections", AddToEndSingleStrategy.class);
            this.sections = sections;
        }

        @Override
        public void apply(AnalysisSectionsView mvpView) {
            mvpView.showSections(sections);
        }
    }
}
