package app.views;

import java.util.List;

import app.lists.ListItem2;
import ru.torlenia.models.analyses.AnalysisSection;

/**
 * Mirrors AnalysisSectionsView2 with the same order as ProfileViewBroadcaster: the command goes to
 * a.b first, then to each view in b, then to a.a.
 */
public class AnalysisViewBroadcaster extends s1.a_2<AnalysisSectionsView2> implements AnalysisSectionsView2 {
  @Override
  public void showSubsections(List<ListItem2<AnalysisSection>> items) {
    ShowSubsectionsEvent command = new ShowSubsectionsEvent(items);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (AnalysisSectionsView2 view : this.b) {
      view.showSubsections(items);
    }
    // Skipped when b is null or empty, or when a view throws.
    a.a(command);
  }

  public class ShowSubsectionsEvent extends s1.b_2<AnalysisSectionsView2> {
    public final List<ListItem2<AnalysisSection>> sections;

    /**
     * The item list is stored as passed, not copied.
     */
    ShowSubsectionsEvent(List<ListItem2<AnalysisSection>> sections) {
      super("showSubsections", t1.a_2.class);
      this.sections = sections;
    }

    @Override
    public void a(AnalysisSectionsView2 mvpView) {
      mvpView.showSubsections(sections);
    }
  }

  @Override
  public void openAnalysis(AnalysisSection section) {
    OpenAnalysisEvent command = new OpenAnalysisEvent(section);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (AnalysisSectionsView2 view : this.b) {
      view.openAnalysis(section);
    }
    a.a(command);
  }

  public class OpenAnalysisEvent extends s1.b_2<AnalysisSectionsView2> {
    public final AnalysisSection section;

    OpenAnalysisEvent(AnalysisSection section) {
      // The tag names openScreenAnalysis while the method is openAnalysis. Tag lookups must use
      // this text.
      super("openScreenAnalysis", t1.c_2.class);
      this.section = section;
    }

    @Override
    public void a(AnalysisSectionsView2 mvpView) {
      mvpView.openAnalysis(section);
    }
  }
}
