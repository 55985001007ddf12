/*
 * Declares the calls an analysis search screen receives: clearing its list, empty and not-found
 * states, query setup, results, and opening one analysis.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.analyses.Analysis;

public interface AnalysisSearchView extends MessageView{
    void clearList();

    void showEmptyQueryView();

    void showNotFoundView();

    void setupSearchView(String query);

    void showSections(List<items.ListItem2<Analysis>> result);

    void openScreenAnalysis(Analysis analysis);
}
