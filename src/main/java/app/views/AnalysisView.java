/*
 * Declares a view call that shows an Analysis's details, on top of MessageView's calls.
 */
package app.views;

import ru.torlenia.models.analyses.Analysis;

public interface AnalysisView extends MessageView {
    void showAnalysisDetails(Analysis analysis);
}
