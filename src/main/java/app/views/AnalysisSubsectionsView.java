package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.AnalysisSection;

/**
 * Both methods are forwarded by AnalysisSubsectionsViewState; this extends MessageView, not
 * ErrorLoaderView.
 */
public interface AnalysisSubsectionsView extends MessageView {
  void showSubsections(List<ListItem2<AnalysisSection>> items);
  void openAnalysis(AnalysisSection section);
}
