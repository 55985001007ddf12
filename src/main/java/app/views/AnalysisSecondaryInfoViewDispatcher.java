package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the view state and forwards it to the attached views.
public class AnalysisSecondaryInfoViewDispatcher extends MessageViewState<AnalysisSecondaryInfoView> implements AnalysisSecondaryInfoView {
    /**
     * viewCommands.beforeApply gets the event before the views do. viewCommands.afterApply runs only after every view in views
     * has the call, so it is skipped when views is null or empty.
     */
    @Override
    public void showItems(List<ListItem2> items) {
        ShowItemsEvent showItemsEvent = new ShowItemsEvent(items);
        this.viewCommands.beforeApply(showItemsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AnalysisSecondaryInfoView View : this.views) {
                View.showItems(items);
            }
            this.viewCommands.afterApply(showItemsEvent);
        }
    }

    /**
     * The list is stored as the same instance, so changes made to it after this call show up on
     * replay.
     */
    public class ShowItemsEvent extends ViewCommand<AnalysisSecondaryInfoView> {
        public final List<ListItem2> items;

        ShowItemsEvent(List<ListItem2> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AnalysisSecondaryInfoView View) {
            View.showItems(items);
        }
    }

    @Override
    public void openSecondaryInfo(Analysis analysis, int position) {
        OpenSecondaryInfoEvent openSecondaryInfoEvent = new OpenSecondaryInfoEvent(analysis, position);
        this.viewCommands.beforeApply(openSecondaryInfoEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AnalysisSecondaryInfoView View : this.views) {
                View.openSecondaryInfo(analysis, position);
            }
            this.viewCommands.afterApply(openSecondaryInfoEvent);
        }
    }

    /**
     * This event passes OneExecutionStateStrategy to super while ShowItemsEvent passes AddToEndSingleStrategy. Keep the class with
     * the command when copying this pattern.
     */
    public class OpenSecondaryInfoEvent extends ViewCommand<AnalysisSecondaryInfoView> {
        public final Analysis analysis;
        public final int position;

        OpenSecondaryInfoEvent(Analysis analysis, int position) {
            super("openScreenAnalysisSecondaryInfoListPager", OneExecutionStateStrategy.class);
            this.analysis = analysis;
            this.position = position;
        }

        @Override
        public void apply(AnalysisSecondaryInfoView View) {
            View.openSecondaryInfo(analysis, position);
        }
    }
}
