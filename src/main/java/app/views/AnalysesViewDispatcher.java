package app.views;

import java.util.List;
import java.util.Set;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each AnalysesView2 call is wrapped in an event, passed to viewCommands.beforeApply, sent to every view in views, and then
 * passed to viewCommands.afterApply. viewCommands.afterApply is skipped when views is null or empty.
 */
public class AnalysesViewDispatcher extends MessageViewState<AnalysesView2> implements AnalysesView2 {

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> analyses) {
        ShowAnalysesEvent command = new ShowAnalysesEvent(analyses);
        // This runs before the empty check, so it gets the event even with no views attached.
        viewCommands.beforeApply(command);
        Set<AnalysesView2> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (AnalysesView2 analysesView2 : views) {
            analysesView2.showAnalyses(analyses);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAnalysisScreen(Analysis model) {
        OpenAnalysisEvent command = new OpenAnalysisEvent(model);
        viewCommands.beforeApply(command);
        Set<AnalysesView2> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (AnalysesView2 analysesView2 : views) {
            analysesView2.openAnalysisScreen(model);
        }
        viewCommands.afterApply(command);
    }

    public class ShowAnalysesEvent extends ViewCommand<AnalysesView2> {
        public final List<ListItem2<Analysis>> analyses;

        ShowAnalysesEvent(List<ListItem2<Analysis>> analyses) {
            super("showAnalyses", AddToEndSingleStrategy.class);
            this.analyses = analyses;
        }

        @Override
        public void apply(AnalysesView2 view) {
            view.showAnalyses(this.analyses);
        }
    }

    public class OpenAnalysisEvent extends ViewCommand<AnalysesView2> {
        public final Analysis analysis;

        OpenAnalysisEvent(Analysis analysis) {
            // The tag reads openScreenAnalysis, and this is the only event here that passes
            // OneExecutionStateStrategy.
            super("openScreenAnalysis", OneExecutionStateStrategy.class);
            this.analysis = analysis;
        }

        @Override
        public void apply(AnalysesView2 view) {
            view.openAnalysisScreen(this.analysis);
        }
    }
}
