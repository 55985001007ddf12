/*
 * Declares two view calls on ListItem2<Analysis> items, adding to those MessageView declares.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;

public interface AnalysisListView extends MessageView {
    void openAnalysisDetails(ListItem2<Analysis> item);

    void showItems(List<ListItem2<Analysis>> list);
}
