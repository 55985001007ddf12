/*
 * Records every AnalysisListView call as a Moxy command and forwards it to the attached views, so
 * the view state can replay the call to a view that attaches later. Each override builds a command
 * from its arguments and passes it to viewCommands.beforeApply. It then calls the same method on
 * each view in views, and finally passes the command to viewCommands.afterApply. Each nested
 * command class stores the arguments and repeats the call in apply(view).
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AnalysisListDispatcher extends MessageViewState<AnalysisListView> implements AnalysisListView {
    @Override
    public void openAnalysisDetails(ListItem2<Analysis> item) {
        OpenAnalysisDetailsCommand openAnalysisDetailsCommand = new OpenAnalysisDetailsCommand(item);
        // beforeApply runs before the loop, so the command is queued under its strategy even when
        // no view is attached to receive it now.
        this.viewCommands.beforeApply(openAnalysisDetailsCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (AnalysisListView view : this.views) {
                view.openAnalysisDetails(item);
            }
            this.viewCommands.afterApply(openAnalysisDetailsCommand);
        }
    }

    @Override
    public void showItems(List<ListItem2<Analysis>> list) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(list);
        this.viewCommands.beforeApply(showItemsCommand);
        // With no views in views, viewCommands.afterApply is not called.
        if (this.views != null && !this.views.isEmpty()) {
            for (AnalysisListView view : this.views) {
                view.showItems(list);
            }
            this.viewCommands.afterApply(showItemsCommand);
        }
    }

    public class OpenAnalysisDetailsCommand extends ViewCommand<AnalysisListView> {
        /**
         * This is the same reference passed to openAnalysisDetails, and apply(view) hands it back
         * unchanged.
         */
        public final ListItem2<Analysis> analysis;

        OpenAnalysisDetailsCommand(ListItem2<Analysis> item) {
            // Opening a details screen uses OneExecutionStateStrategy, while ShowItemsCommand uses AddToEndSingleStrategy.
            super("openScreenAnalysisDetails", OneExecutionStateStrategy.class);
            this.analysis = item;
        }

        @Override
        public void apply(AnalysisListView analysisListView) {
            analysisListView.openAnalysisDetails(this.analysis);
        }
    }

    public class ShowItemsCommand extends ViewCommand<AnalysisListView> {
        public final List<ListItem2<Analysis>> items;

        ShowItemsCommand(List<ListItem2<Analysis>> list) {
            // Under AddToEndSingleStrategy, a new ShowItemsCommand replaces any earlier one in the
            // queue, so a view that attaches later gets only the most recent list.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(AnalysisListView analysisListView) {
            analysisListView.showItems(this.items);
        }
    }
}
