package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;

public interface AnalysesView extends MessageView {
    /**
     * sectionsWidth and analysesWidth are passed as two separate values.
     */
    void setContainersWidth(int sectionsWidth, int analysesWidth);

    void openScreenSearch();

    /**
     * A position of -1 keeps the current scroll position.
     */
    void showSubsections(List<ListItem2<AnalysisSection>> sections, int position);

    void showAnalyses(List<ListItem2<Analysis>> analyses);

    void closeScreen();

    /**
     * The section arrives as its adapter position.
     */
    void notifyItemChangedSection(int position);

    void notifyItemChangedSubsection(int position);

    void hideSubsections();

    void showSections(List<ListItem2<AnalysisSection>> sections, int position);

    void hideAnalysesList();

    void openScreenAnalysisInfoTablet(Analysis analysis);
}
