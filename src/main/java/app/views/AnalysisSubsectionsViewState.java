/*
 * A Moxy view state that records each AnalysisSubsectionsView call as a command object and passes
 * it on to the attached views. The queue in viewCommands keeps commands according to each
 * command's strategy class, so a view that attaches later can be brought up to date by replaying
 * them through apply.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.AnalysisSection;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Mirrors AnalysisSubsectionsView with the same order as ProfileEditViewBroadcaster: the command goes to
 * viewCommands.beforeApply first, then to each view in views, then to viewCommands.afterApply.
 */
public class AnalysisSubsectionsViewState extends MessageViewState<AnalysisSubsectionsView> implements AnalysisSubsectionsView {
  @Override
  public void showSubsections(List<ListItem2<AnalysisSection>> items) {
    ShowSubsectionsEvent command = new ShowSubsectionsEvent(items);
    // This runs before the empty check, so the command is queued even when no view is attached
    // yet.
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (AnalysisSubsectionsView view : this.views) {
      view.showSubsections(items);
    }
    // Skipped when views is null or empty, or when a view throws.
    viewCommands.afterApply(command);
  }

  public class ShowSubsectionsEvent extends ViewCommand<AnalysisSubsectionsView> {
    public final List<ListItem2<AnalysisSection>> sections;

    ShowSubsectionsEvent(List<ListItem2<AnalysisSection>> sections) {
      // AddToEndSingleStrategy keeps only the newest command of this kind in the queue, so a
      // reattached view sees only the latest list.
      super("showSubsections", AddToEndSingleStrategy.class);
      this.sections = sections;
    }

    @Override
    public void apply(AnalysisSubsectionsView mvpView) {
      mvpView.showSubsections(sections);
    }
  }

  @Override
  public void openAnalysis(AnalysisSection section) {
    OpenAnalysisEvent command = new OpenAnalysisEvent(section);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (AnalysisSubsectionsView view : this.views) {
      view.openAnalysis(section);
    }
    viewCommands.afterApply(command);
  }

  public class OpenAnalysisEvent extends ViewCommand<AnalysisSubsectionsView> {
    public final AnalysisSection section;

    OpenAnalysisEvent(AnalysisSection section) {
      // OneExecutionStateStrategy drops the command after it runs once, so the navigation is not
      // repeated when a view reattaches.
      super("openScreenAnalysis", OneExecutionStateStrategy.class);
      this.section = section;
    }

    @Override
    public void apply(AnalysisSubsectionsView mvpView) {
      mvpView.openAnalysis(section);
    }
  }
}
