package app.views;

import java.util.List;

import items.ListEntry;
import ru.torlenia.models.analyses.Analysis;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements AnalysisListView by wrapping each call in a command. It uses the same steps as the
 * other dispatchers, so each new view method needs an override and a command class.
 */
public class AnalysisListDispatcher extends MvpViewState<AnalysisListView> implements AnalysisListView {
    @Override
    public void openScreenAnalysisDetails(ListEntry<Analysis> item) {
        OpenAnalysisDetailsCommand openAnalysisDetailsCommand = new OpenAnalysisDetailsCommand(item);
        this.viewCommands.beforeApply(openAnalysisDetailsCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (AnalysisListView view : this.views) {
                view.openScreenAnalysisDetails(item);
            }
            this.viewCommands.afterApply(openAnalysisDetailsCommand);
        }
    }

    @Override
    public void showItems(List<ListEntry<Analysis>> list) {
        // The command keeps this same list, not a copy, so later changes to it are seen on replay.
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
        public final ListEntry<Analysis> analysis;

        OpenAnalysisDetailsCommand(ListEntry<Analysis> item) {
            // Opening a details screen uses OneExecutionStateStrategy, while ShowItemsCommand uses AddToEndSingleStrategy.
            super("openScreenAnalysisDetails", OneExecutionStateStrategy.class);
            this.analysis = item;
        }

        @Override
        public void apply(AnalysisListView analysisListView) {
            analysisListView.openScreenAnalysisDetails(this.analysis);
        }
    }

    public class ShowItemsCommand extends ViewCommand<AnalysisListView> {
        public final List<ListEntry<Analysis>> items;

        ShowItemsCommand(List<ListEntry<Analysis>> list) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(AnalysisListView analysisListView) {
            analysisListView.showItems(this.items);
        }
    }
}
