package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

// Records each call as a command and applies it to every attached view.
public class InfoViewProxy extends MvpViewState<app.views.MessageView2> implements app.views.MessageView2 {
  /**
   * viewCommands.beforeApply gets the command before any view is called. viewCommands.afterApply runs only once every view in views has been
   * called, and not at all when views is null or empty.
   */
  @Override
  public void handleNoConnection(final java.lang.String message) {
    InfoViewProxy.HandleNoConnectionEvent cmd = new InfoViewProxy.HandleNoConnectionEvent(message);
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.MessageView2 view : views)
        view.handleNoConnection(message);

      viewCommands.afterApply(cmd);
    }
  }

  /**
   * This is an inner class. apply(view) repeats handleNoConnection with the stored message, which is
   * passed on as is, even if null.
   */
  public class HandleNoConnectionEvent extends ViewCommand<app.views.MessageView2> {
    public final java.lang.String message;

    HandleNoConnectionEvent(final java.lang.String message) {
      // The tags of both error commands end in Event, so they differ from the method names.
      super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(app.views.MessageView2 view) {
      view.handleNoConnection(message);
    }
  }

  @Override
  public void handleRequestError(final java.lang.String message) {
    InfoViewProxy.HandleRequestErrorEvent cmd = new InfoViewProxy.HandleRequestErrorEvent(message);
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.MessageView2 view : views)
        view.handleRequestError(message);

      viewCommands.afterApply(cmd);
    }
  }

  public class HandleRequestErrorEvent extends ViewCommand<app.views.MessageView2> {
    public final java.lang.String message;

    HandleRequestErrorEvent(final java.lang.String message) {
      super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(app.views.MessageView2 view) {
      view.handleRequestError(message);
    }
  }

  @Override
  public void showInfo(final java.lang.String info) {
    InfoViewProxy.ShowInfoEvent cmd = new InfoViewProxy.ShowInfoEvent(info);
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.MessageView2 view : views)
        view.showInfo(info);

      viewCommands.afterApply(cmd);
    }
  }

  /**
   * The info text is stored as given and handed unchanged to each view on apply(view).
   */
  public class ShowInfoEvent extends ViewCommand<app.views.MessageView2> {
    public final java.lang.String info;

    ShowInfoEvent(final java.lang.String info) {
      super("showInfo", AddToEndSingleStrategy.class);
      this.info = info;
    }

    @Override
    public void apply(app.views.MessageView2 view) {
      view.showInfo(info);
    }
  }

  @Override
  public void hideLoader() {
    InfoViewProxy.HideLoaderEvent cmd = new InfoViewProxy.HideLoaderEvent();
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.MessageView2 view : views)
        view.hideLoader();

      viewCommands.afterApply(cmd);
    }
  }

  public class HideLoaderEvent extends ViewCommand<app.views.MessageView2> {

    HideLoaderEvent() {
      super("hideLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(app.views.MessageView2 view) {
      view.hideLoader();
    }
  }
}
