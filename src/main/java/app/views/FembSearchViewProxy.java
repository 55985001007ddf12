/*
 * Turns each FembSearchView call into a Moxy ViewCommand, lets viewCommands queue it under its
 * strategy, then calls the same method on every view now attached. Every method runs the same
 * steps: build the command, beforeApply, loop over views, afterApply. Filter lists and progress
 * use AddToEndSingleStrategy, so a view attaching later gets their newest values. The message and
 * apply-result commands use OneExecutionStateStrategy and reach a view once.
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each call as a command and applies it to every attached view.
public class FembSearchViewProxy extends MvpViewState<app.views.FembSearchView> implements app.views.FembSearchView {
  /**
   * The command goes to viewCommands.beforeApply before any view is called. viewCommands.afterApply follows only when views holds at least one
   * view. With no view attached, no view method runs and viewCommands.afterApply is skipped.
   */
  @Override
  public void setDocTypes(final ru.torlenia.models.femb.FembDocType[] types,final ru.torlenia.models.femb.FembDocType selectedType) {
    FembSearchViewProxy.ShowDocTypesFilterEvent cmd = new FembSearchViewProxy.ShowDocTypesFilterEvent(types,selectedType);
    // AddToEndSingleStrategy drops any earlier queued ShowDocTypesFilterEvent and appends this
    // one, so a view attaching later sees only the newest types and selection.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.FembSearchView view : views)
        view.setDocTypes(types,selectedType);

      // afterApply leaves this command queued under its strategy, so it is replayed to each view
      // that attaches later.
      viewCommands.afterApply(cmd);
    }
  }

  public class ShowDocTypesFilterEvent extends ViewCommand<app.views.FembSearchView> {
    /**
     * The arrays are stored as passed, not copied. Later writes to their elements are seen when
     * apply(view) runs.
     */
    public final ru.torlenia.models.femb.FembDocType[] types;
    /**
     * selectedType is stored as passed; nothing checks that it appears in types or is non-null.
     */
    public final ru.torlenia.models.femb.FembDocType selectedType;

    ShowDocTypesFilterEvent(final ru.torlenia.models.femb.FembDocType[] types,final ru.torlenia.models.femb.FembDocType selectedType) {
      super("showFembDocTypesFilterItems", AddToEndSingleStrategy.class);
      this.types = types;
      this.selectedType = selectedType;
    }

    @Override
    public void apply(app.views.FembSearchView view) {
      view.setDocTypes(types,selectedType);
    }
  }

  @Override
  public void applySearch(final ru.torlenia.models.femb.FembDocType docType,final ru.torlenia.models.femb.FembSearchBy searchBy,final boolean applied) {
    FembSearchViewProxy.NotifySettingsApplyResultEvent cmd = new FembSearchViewProxy.NotifySettingsApplyResultEvent(docType,searchBy,applied);
    // beforeApply appends the command and afterApply removes it, so with a view attached it runs
    // once and is never replayed. With none attached it waits, runs on the next attach and is then
    // dropped.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.FembSearchView view : views)
        view.applySearch(docType,searchBy,applied);

      viewCommands.afterApply(cmd);
    }
  }

  public class NotifySettingsApplyResultEvent extends ViewCommand<app.views.FembSearchView> {
    public final ru.torlenia.models.femb.FembDocType docType;
    public final ru.torlenia.models.femb.FembSearchBy searchBy;
    /**
     * applied is a primitive copied at call time, so the replay carries the value from that call.
     */
    public final boolean applied;

    NotifySettingsApplyResultEvent(final ru.torlenia.models.femb.FembDocType docType,final ru.torlenia.models.femb.FembSearchBy searchBy,final boolean applied) {
      // This is the only command in this proxy that passes OneExecutionStateStrategy instead of AddToEndSingleStrategy.
      super("notifySettingsApplyResult", OneExecutionStateStrategy.class);
      this.docType = docType;
      this.searchBy = searchBy;
      this.applied = applied;
    }

    @Override
    public void apply(app.views.FembSearchView view) {
      view.applySearch(docType,searchBy,applied);
    }
  }

  @Override
  public void setSearchByOptions(final ru.torlenia.models.femb.FembSearchBy[] searchByItems,final ru.torlenia.models.femb.FembSearchBy selectedSearchBy) {
    FembSearchViewProxy.ShowSearchByFilterEvent cmd = new FembSearchViewProxy.ShowSearchByFilterEvent(searchByItems,selectedSearchBy);
    // This is the same replacement as in setDocTypes: calling with selection A and then B while no
    // view is attached leaves one command, and a later view receives B only.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.FembSearchView view : views)
        view.setSearchByOptions(searchByItems,selectedSearchBy);

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowSearchByFilterEvent extends ViewCommand<app.views.FembSearchView> {
    public final ru.torlenia.models.femb.FembSearchBy[] searchByItems;
    /**
     * selectedSearchBy is not checked against searchByItems.
     */
    public final ru.torlenia.models.femb.FembSearchBy selectedSearchBy;

    ShowSearchByFilterEvent(final ru.torlenia.models.femb.FembSearchBy[] searchByItems,final ru.torlenia.models.femb.FembSearchBy selectedSearchBy) {
      super("showFembSearchByFilterItems", AddToEndSingleStrategy.class);
      this.searchByItems = searchByItems;
      this.selectedSearchBy = selectedSearchBy;
    }

    @Override
    public void apply(app.views.FembSearchView view) {
      view.setSearchByOptions(searchByItems,selectedSearchBy);
    }
  }
  @Override
  public void showMessage(final String message) {
    FembSearchViewProxy.ShowMessageEvent cmd = new FembSearchViewProxy.ShowMessageEvent(message);
    // OneExecutionStateStrategy removes nothing in beforeApply, so two messages sent while
    // detached both stay queued, and each is shown once, in call order, to the next view.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.FembSearchView view : views)
        view.showMessage(message);

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowMessageEvent extends ViewCommand<app.views.FembSearchView> {
    public final String message;

    ShowMessageEvent(final String message) {
      super("showMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(app.views.FembSearchView view) {
      view.showMessage(message);
    }
  }

  @Override
  public void setProgress(final int progress) {
    FembSearchViewProxy.SetProgressEvent cmd = new FembSearchViewProxy.SetProgressEvent(progress);
    // Only the last progress survives: setProgress(30) then setProgress(70) while detached leaves
    // one command, so a view attaching later is given 70 only.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.FembSearchView view : views)
        view.setProgress(progress);

      viewCommands.afterApply(cmd);
    }
  }

  public class SetProgressEvent extends ViewCommand<app.views.FembSearchView> {
    /**
     * Any int is stored and passed on; no range is checked here.
     */
    public final int progress;

    SetProgressEvent(final int progress) {
      super("setProgress", AddToEndSingleStrategy.class);
      this.progress = progress;
    }

    @Override
    public void apply(app.views.FembSearchView view) {
      view.setProgress(progress);
    }
  }
}
