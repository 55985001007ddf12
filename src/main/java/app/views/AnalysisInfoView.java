package app.views;

import app.items.AnalysisInfoItem;
import java.util.List;

public interface AnalysisInfoView extends MessageView {

    /**
     * Both widths are plain ints. Only the second is named as a percent.
     */
    void setContainersWidth(int containerWidth, int leftFieldPercentWidth);

    void showAnalysisInfoList(List<AnalysisInfoItem> infoList);

    void showItemDetails(AnalysisInfoItem item);
}
