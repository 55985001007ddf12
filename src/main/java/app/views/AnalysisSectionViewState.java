/*
 * Implements AnalysisSectionView by turning each of its two calls into a ViewCommand and
 * forwarding the call to every attached view. Each method pairs with one inner event class. The
 * event's constructor fixes a tag and a strategy class, and its apply(view) repeats the call on
 * one view with the stored argument. The inherited views and viewCommands are the only state the
 * methods share.
 */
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
 * Each AnalysisSectionView call is wrapped in an event, passed to viewCommands.beforeApply, sent to every view in views, and then
 * passed to viewCommands.afterApply. viewCommands.afterApply is skipped when views is null or empty.
 */
public class AnalysisSectionViewState extends MessageViewState<AnalysisSectionView> implements AnalysisSectionView {

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> analyses) {
        ShowAnalysesEvent command = new ShowAnalysesEvent(analyses);
        viewCommands.beforeApply(command);
        // The local copy is used only for the null and empty check; the loop below reads the field
        // views again.
        Set<AnalysisSectionView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (AnalysisSectionView view : views) {
            view.showAnalyses(analyses);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAnalysisScreen(Analysis model) {
        OpenAnalysisEvent command = new OpenAnalysisEvent(model);
        viewCommands.beforeApply(command);
        Set<AnalysisSectionView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (AnalysisSectionView view : views) {
            view.openAnalysisScreen(model);
        }
        viewCommands.afterApply(command);
    }

    /**
     * An inner class, so each event also holds the view state that built it; the list is kept by
     * reference, not copied.
     */
    public class ShowAnalysesEvent extends ViewCommand<AnalysisSectionView> {
        public final List<ListItem2<Analysis>> analyses;

        ShowAnalysesEvent(List<ListItem2<Analysis>> analyses) {
            // The strategy class tells viewCommands how to keep this command next to earlier ones.
            super("showAnalyses", AddToEndSingleStrategy.class);
            this.analyses = analyses;
        }

        @Override
        public void apply(AnalysisSectionView view) {
            view.showAnalyses(this.analyses);
        }
    }

    public class OpenAnalysisEvent extends ViewCommand<AnalysisSectionView> {
        public final Analysis analysis;

        OpenAnalysisEvent(Analysis analysis) {
            // The tag reads openScreenAnalysis, and this is the only event here that passes
            // OneExecutionStateStrategy.
            super("openScreenAnalysis", OneExecutionStateStrategy.class);
            this.analysis = analysis;
        }

        @Override
        public void apply(AnalysisSectionView view) {
            view.openAnalysisScreen(this.analysis);
        }
    }
}
