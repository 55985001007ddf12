/*
 * Declares a view showing analysis items and refreshing one by position.
 */
package app.views;

import java.util.List;

import analysisitems.AnalysisSlisItem;

public interface ItemsView extends MessageView {

    void showItems(List<AnalysisSlisItem> items);

    void updateItem(int position);
}
