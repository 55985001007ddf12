/*
 * View calls for analysis sections: show a list of subsection tree nodes, or open the screen for
 * one section.
 */
package ui.profile;

import java.util.List;

import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.tree.TreeNode;

public interface AnalysisSectionsView extends BaseSectionsView {

    void showSubsections(List<TreeNode<AnalysisSection>> subsections);

    void openScreenAnalysis(AnalysisSection section);
}
