package app.views;

import java.util.List;

import items.ListEntry;
import ru.torlenia.models.analyses.Analysis;

/**
 * Contract for the analysis list, implemented by AnalysisListDispatcher.
 */
public interface AnalysisListView extends MessageView {
    void openScreenAnalysisDetails(ListEntry<Analysis> item);

    void showItems(List<ListEntry<Analysis>> list);
}
