/*
 * Declares a view that shows a list of analysis items and opens the screen for one analysis.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;

public interface AnalysisSectionView extends MessageView {
    void showAnalyses(List<ListItem2<Analysis>> list);

    void openAnalysisScreen(Analysis analysis);

}
