package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;

public interface AnalysesView extends MessageView {
    /**
     * progress and total are passed as two separate values.
     */
    void showProgress(int progress, int total);

    void showAnalysesEmpty();

    /**
     * total is passed separately, so it need not equal sections.size().
     */
    void showSections(List<ListItem2<AnalysisSection>> sections, int total);

    void showAnalyses(List<ListItem2<Analysis>> analyses);

    void hideAnalyses();

    /**
     * The error arrives as an int, not as a message string.
     */
    void showAnalysesError(int error);

    void showSectionCount(int total);

    void hideSpinner();

    void addSections(List<ListItem2<AnalysisSection>> sections, int total);

    void showRetry();

    void showAnalysisDetails(Analysis analysis);
}
