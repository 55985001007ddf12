package app.views;

import java.util.List;

import items.AnalysisListItem;
import ru.torlenia.models.analyses.Analysis;

/**
 * Adds list display and opening of secondary info to the MessageView commands.
 */
public interface AnalysisListView extends MessageView {

    void showItems(List<AnalysisListItem> items);

    void openSecondaryInfo(Analysis analysis, int position);
}
