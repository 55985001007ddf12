/*
 * Declares the calls that show an analysis info list, the details of one item, and container
 * widths.
 */
package app.views;

import items.ListItem2;
import java.util.List;

public interface AnalysisInfoView extends MessageView {

    void setContainersWidth(int containerWidth, int leftFieldPercentWidth);

    void showAnalysisInfoList(List<ListItem2> infoList);

    void showItemDetails(ListItem2 item);
}
