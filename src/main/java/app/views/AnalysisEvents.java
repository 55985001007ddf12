/*
 * Turns each showAnalysisDetails call into a ShowAnalysisMainInfoEvent that holds the Analysis.
 * The event is handed to viewCommands and the call is forwarded to the attached views. A view that
 * attaches later gets the same Analysis when the event's apply() is replayed.
 */
package app.views;

import ru.torlenia.models.analyses.Analysis;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * This single-method variant follows the same order: viewCommands.beforeApply, each view in views, then viewCommands.afterApply only if views held
 * views.
 */
public class AnalysisEvents extends MessageViewState<AnalysisView> implements AnalysisView {

    @Override
    public void showAnalysisDetails(Analysis analysisMainInfo) {
        ShowAnalysisMainInfoEvent event = new ShowAnalysisMainInfoEvent(analysisMainInfo);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (AnalysisView view : views) {
                view.showAnalysisDetails(analysisMainInfo);
            }
            viewCommands.afterApply(event);
        }
    }

    public class ShowAnalysisMainInfoEvent extends ViewCommand<AnalysisView> {

        public final Analysis analysis;

        ShowAnalysisMainInfoEvent(Analysis analysisMainInfo) {
            // Under AddToEndSingleStrategy, Moxy keeps only the newest command of this class.
            // Calling with analysis A and then B leaves only the B event for replay.
            super("showAnalysisMainInfo", AddToEndSingleStrategy.class);
            this.analysis = analysisMainInfo;
        }

        @Override
        public void apply(AnalysisView view) {
            view.showAnalysisDetails(analysis);
        }
    }

}
