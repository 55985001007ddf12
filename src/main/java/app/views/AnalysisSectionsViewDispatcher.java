package app.views;

import java.util.List;

import dh.ListItem2;
import ru.torlenia.models.analyses.AnalysisSection;

/**
 * Overrides only the three AnalysisSectionsView methods. Each keeps the a.b, views, a.a order,
 * with a.a skipped when b is null or empty.
 */
public class AnalysisSectionsViewDispatcher extends s1.a_2<AnalysisSectionsView> implements AnalysisSectionsView {
    @Override
    public void openScreenSearch() {
        OpenSearchCommand command = new OpenSearchCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (AnalysisSectionsView obj : b) {
                obj.openScreenSearch();
            }
            a.a(command);

        }

    }

    public class OpenSearchCommand extends s1.b_2<AnalysisSectionsView> {
        OpenSearchCommand() {
            // Both navigation commands use t1.c_2; showSections uses t1.a_2.
            super("openScreenSearch", t1.c_2.class);
        }

        @Override
        public void a(AnalysisSectionsView mvpView) {
            mvpView.openScreenSearch();
        }
    }


    @Override
    public void openScreenAnalysisSubsection(AnalysisSection section) {
        OpenAnalysisSubsectionCommand command = new OpenAnalysisSubsectionCommand(section);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (AnalysisSectionsView obj : b) {
                obj.openScreenAnalysisSubsection(section);
            }
            a.a(command);

        }

    }

    public class OpenAnalysisSubsectionCommand extends s1.b_2<AnalysisSectionsView> {
        public final AnalysisSection section;

        OpenAnalysisSubsectionCommand(AnalysisSection section) {
            super("openScreenAnalysisSubsection", t1.c_2.class);
            this.section = section;
        }

        @Override
        public void a(AnalysisSectionsView mvpView) {
            mvpView.openScreenAnalysisSubsection(section);
        }
    }


    @Override
    public void showSections(List<ListItem2<AnalysisSection>> sections) {
        // A null or empty list is forwarded unchanged to each view.
        ShowSectionsCommand command = new ShowSectionsCommand(sections);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (AnalysisSectionsView obj : b) {
                obj.showSections(sections);
            }
            a.a(command);

        }

    }

    public class ShowSectionsCommand extends s1.b_2<AnalysisSectionsView> {
        public final List<ListItem2<AnalysisSection>> sections;

        ShowSectionsCommand(List<ListItem2<AnalysisSection>> sections) {
            super("showSections", t1.a_2.class);
            // Keeps the caller's list reference, not a copy, so later changes to that list show
            // whenever a runs.
            this.sections = sections;
        }

        @Override
        public void a(AnalysisSectionsView mvpView) {
            mvpView.showSections(sections);
        }
    }
}
