package ui.profile;

import java.util.List;

import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.tree.TreeNode;

/**
 * Wraps every view call in a command, hands it to the command queue and
 * forwards it to the attached views.
 */
public class AnalysisSectionViewDispatcher
        extends g2.a_2<AnalysisSectionsView>
        implements AnalysisSectionsView {

    /**
     * Same order as in ProfileViewDispatcher: a.b gets the event first, views are called only when
     * b is non-null and non-empty, and a.a follows the loop.
     */
    @Override
    public void showSubsections(List<TreeNode<AnalysisSection>> subsections) {
        ShowSubsectionsEvent event = new ShowSubsectionsEvent(subsections);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (AnalysisSectionsView view : b) view.showSubsections(subsections);
            a.a(event);
        }
    }

    @Override
    public void openScreenAnalysis(AnalysisSection section) {
        OpenScreenAnalysisEvent event = new OpenScreenAnalysisEvent(section);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (AnalysisSectionsView view : b) view.openScreenAnalysis(section);
            a.a(event);
        }
    }

    public class ShowSubsectionsEvent extends g2.b_2<AnalysisSectionsView> {

        public final List<TreeNode<AnalysisSection>> subsections;

        ShowSubsectionsEvent(List<TreeNode<AnalysisSection>> subsections) {
            // The subsections list is stored by reference, so a(view) passes whatever the list
            // holds at that time.
            super("showSubsections", h2.a_2.class);
            this.subsections = subsections;
        }

        @Override
        public void a(AnalysisSectionsView view) {
            view.showSubsections(subsections);
        }
    }

    public class OpenScreenAnalysisEvent extends g2.b_2<AnalysisSectionsView> {

        public final AnalysisSection section;

        OpenScreenAnalysisEvent(AnalysisSection section) {
            // Opening a screen passes h2.c_2, as in ProfileViewDispatcher. Showing subsections
            // passes h2.a_2.
            super("openScreenAnalysis", h2.c_2.class);
            this.section = section;
        }

        @Override
        public void a(AnalysisSectionsView view) {
            view.openScreenAnalysis(section);
        }
    }
}
