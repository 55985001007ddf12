/*
 * Implements AnalysisInfoView by turning each of its three calls into a command object that the
 * inherited viewCommands records and the inherited views receive. A view attached later can then
 * be given the same calls again. Each inner command keeps its call's arguments, and its apply
 * method repeats that call on one view. All three commands pass AddToEndSingleStrategy, which in
 * Moxy keeps only the newest command of each class in the stored state.
 */
package app.views;

import items.ListItem2;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Uses the same scheme as the drug search wrapper. Each AnalysisInfoView call becomes a command
 * that goes to viewCommands.beforeApply, then to every view in views, and then to viewCommands.afterApply only if views held at least one view.
 */
public class AnalysisInfoViewWrapper extends MessageViewState<AnalysisInfoView> implements AnalysisInfoView {

    @Override
    public void setContainersWidth(int containerWidth, int leftFieldPercentWidth) {
        // Neither width is range-checked here; both values go unchanged into the command and to
        // each attached view.
        SetContainersWidthCommand command = new SetContainersWidthCommand(
                containerWidth, leftFieldPercentWidth);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (AnalysisInfoView view : views) {
                view.setContainersWidth(containerWidth, leftFieldPercentWidth);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showAnalysisInfoList(List<ListItem2> infoList) {
        ShowAnalysisInfoListCommand command = new ShowAnalysisInfoListCommand(
                infoList);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (AnalysisInfoView view : views) {
                view.showAnalysisInfoList(infoList);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItemDetails(ListItem2 item) {
        ShowItemDetailsCommand command = new ShowItemDetailsCommand(
                item);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (AnalysisInfoView view : views) {
                view.showItemDetails(item);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowAnalysisInfoListCommand extends ViewCommand<AnalysisInfoView> {

        public final List<ListItem2> infoList;

        /**
         * Calling showAnalysisInfoList with list A and then list B leaves only the B command
         * stored, because AddToEndSingleStrategy removes the older command of the same class; a
         * view attaching later is shown list B only.
         */
        ShowAnalysisInfoListCommand(List<ListItem2> infoList) {
            super("showAnalysisInfoList", AddToEndSingleStrategy.class);
            // The list reference is kept as given, not copied, so changes the caller makes to that
            // list afterwards also appear when the command is applied again.
            this.infoList = infoList;
        }

        @Override
        public void apply(AnalysisInfoView view) {
            view.showAnalysisInfoList(infoList);
        }
    }

    public class ShowItemDetailsCommand extends ViewCommand<AnalysisInfoView> {

        public final ListItem2 item;

        /**
         * ShowItemDetailsCommand and ShowAnalysisInfoListCommand are different classes, so one of
         * each can be stored side by side, replayed in the order of their latest calls.
         */
        ShowItemDetailsCommand(ListItem2 item) {
            super("showItemDetails", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(AnalysisInfoView view) {
            view.showItemDetails(item);
        }
    }

    public class SetContainersWidthCommand extends ViewCommand<AnalysisInfoView> {

        public final int containerWidth;
        public final int leftFieldPercentWidth;

        SetContainersWidthCommand(int containerWidth, int leftFieldPercentWidth) {
            super("setContainersWidth", AddToEndSingleStrategy.class);
            this.containerWidth = containerWidth;
            this.leftFieldPercentWidth = leftFieldPercentWidth;
        }

        @Override
        public void apply(AnalysisInfoView view) {
            view.setContainersWidth(containerWidth, leftFieldPercentWidth);
        }
    }
}
