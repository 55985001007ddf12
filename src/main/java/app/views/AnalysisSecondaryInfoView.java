/*
 * View of a list of analysis rows that can open one analysis along with its position in the list.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;

public interface AnalysisSecondaryInfoView extends MessageView {

    void showItems(List<ListItem2> items);

    void openSecondaryInfo(Analysis analysis, int position);
}
