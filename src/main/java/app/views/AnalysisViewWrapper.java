package app.views;

import app.items.AnalysisInfoItem;
import java.util.List;

/**
 * Uses the same scheme as the drug search wrapper. Each AnalysisInfoView call becomes a command
 * that goes to a.b, then to every view in b, and then to a.a only if b held at least one view.
 */
public class AnalysisViewWrapper extends s1.a_2<AnalysisInfoView> implements AnalysisInfoView {

    @Override
    public void setContainersWidth(int containerWidth, int leftFieldPercentWidth) {
        SetContainersWidthCommand command = new SetContainersWidthCommand(
                containerWidth, leftFieldPercentWidth);
        // Runs before the null and empty check on b, so the command is passed on even when no
        // views are attached.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (AnalysisInfoView view : b) {
                view.setContainersWidth(containerWidth, leftFieldPercentWidth);
            }
            a.a(command);
        }
    }

    @Override
    public void showAnalysisInfoList(List<AnalysisInfoItem> infoList) {
        ShowAnalysisInfoListCommand command = new ShowAnalysisInfoListCommand(
                infoList);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (AnalysisInfoView view : b) {
                view.showAnalysisInfoList(infoList);
            }
            a.a(command);
        }
    }

    @Override
    public void showItemDetails(AnalysisInfoItem item) {
        ShowItemDetailsCommand command = new ShowItemDetailsCommand(
                item);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (AnalysisInfoView view : b) {
                view.showItemDetails(item);
            }
            a.a(command);
        }
    }

    public class ShowAnalysisInfoListCommand extends s1.b_2<AnalysisInfoView> {

        public final List<AnalysisInfoItem> infoList;

        ShowAnalysisInfoListCommand(List<AnalysisInfoItem> infoList) {
            super("showAnalysisInfoList", t1.a_2.class);
            // Keeps the caller's list reference. Any edits made to that list later are seen when a
            // replays the command.
            this.infoList = infoList;
        }

        @Override
        public void a(AnalysisInfoView view) {
            view.showAnalysisInfoList(infoList);
        }
    }

    public class ShowItemDetailsCommand extends s1.b_2<AnalysisInfoView> {

        public final AnalysisInfoItem item;

        ShowItemDetailsCommand(AnalysisInfoItem item) {
            super("showItemDetails", t1.a_2.class);
            this.item = item;
        }

        @Override
        public void a(AnalysisInfoView view) {
            view.showItemDetails(item);
        }
    }

    public class SetContainersWidthCommand extends s1.b_2<AnalysisInfoView> {

        /**
         * Both ints are stored exactly as given. No range check is made on the percent value here.
         */
        public final int containerWidth;
        public final int leftFieldPercentWidth;

        SetContainersWidthCommand(int containerWidth, int leftFieldPercentWidth) {
            super("setContainersWidth", t1.a_2.class);
            this.containerWidth = containerWidth;
            this.leftFieldPercentWidth = leftFieldPercentWidth;
        }

        @Override
        public void a(AnalysisInfoView view) {
            view.setContainersWidth(containerWidth, leftFieldPercentWidth);
        }
    }
}
