/*
 * Relays three main-info calls to every attached view and records each one as a command, so the
 * inherited viewCommands queue can replay it. Each command class sits right after the method that
 * creates it. It stores the int index when there is one and repeats the call in apply(view).
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Forwards to every view in views. viewCommands.beforeApply sees each command first; viewCommands.afterApply runs only after all views have run
 * it, and only when views is non-empty.
 */
public class MainInfoViewDispatcher extends MessageViewState<MainInfoView>
        implements MainInfoView {

    @Override
    public void showFragmentMainInfo(int index) {
        // The int argument named id in MainInfoView arrives here as index and is copied into the
        // command.
        ShowFragmentMainInfoCommand command = new ShowFragmentMainInfoCommand(index);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            // this.views is the same inherited field that the null and empty check reads.
            for (MainInfoView view : this.views) {
                view.showFragmentMainInfo(index);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowFragmentMainInfoCommand extends ViewCommand<MainInfoView> {

        public final int index;

        ShowFragmentMainInfoCommand(int index) {
            // With AddToEndSingleStrategy, showFragmentMainInfo(1) then showFragmentMainInfo(2)
            // leaves only the command for 2 queued, so a later view replays index 2.
            super("showFragmentMainInfo", AddToEndSingleStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(MainInfoView view) {
            view.showFragmentMainInfo(index);
        }
    }

    @Override
    public void showFragmentAnalysisSecondaryInfoList(int index) {
        ShowFragmentAnalysisSecondaryInfoListCommand command =
                new ShowFragmentAnalysisSecondaryInfoListCommand(index);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MainInfoView mainInfoView : this.views) {
                mainInfoView.showFragmentAnalysisSecondaryInfoList(index);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowFragmentAnalysisSecondaryInfoListCommand extends ViewCommand<MainInfoView> {

        public final int index;

        ShowFragmentAnalysisSecondaryInfoListCommand(int index) {
            // Its own class, so it is queued independently of ShowFragmentMainInfoCommand, and
            // both calls can be replayed to one view.
            super("showFragmentAnalysisSecondaryInfoList", AddToEndSingleStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(MainInfoView view) {
            view.showFragmentAnalysisSecondaryInfoList(index);
        }
    }

    @Override
    public void hideMainInfoContainer() {
        HideMainInfoContainerCommand command = new HideMainInfoContainerCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MainInfoView mainInfoView : views) {
                mainInfoView.hideMainInfoContainer();
            }
            viewCommands.afterApply(command);
        }
    }

    public class HideMainInfoContainerCommand extends ViewCommand<MainInfoView> {

        HideMainInfoContainerCommand() {
            // Takes no argument, so every queued instance is alike; a repeated call only moves it
            // to the end of the queue.
            super("hideMainInfoContainer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainInfoView view) {
            view.hideMainInfoContainer();
        }
    }
}
