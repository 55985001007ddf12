package app.views;

// Records each call as a command and applies it to every attached view.
public class InfoViewProxy extends s1.a_2<app.views.MessageView2> implements app.views.MessageView2 {
  /**
   * a.b gets the command before any view is called. a.a runs only once every view in b has been
   * called, and not at all when b is null or empty.
   */
  @Override
  public void handleNoConnection(final java.lang.String message) {
    InfoViewProxy.HandleNoConnectionEvent cmd = new InfoViewProxy.HandleNoConnectionEvent(message);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.MessageView2 view : b)
        view.handleNoConnection(message);

      a.a(cmd);
    }
  }

  /**
   * This is an inner class. a(view) repeats handleNoConnection with the stored message, which is
   * passed on as is, even if null.
   */
  public class HandleNoConnectionEvent extends s1.b_2<app.views.MessageView2> {
    public final java.lang.String message;

    HandleNoConnectionEvent(final java.lang.String message) {
      // The tags of both error commands end in Event, so they differ from the method names.
      super("handleNoConnectionEvent", t1.a_2.class);
      this.message = message;
    }

    @Override
    public void a(app.views.MessageView2 view) {
      view.handleNoConnection(message);
    }
  }

  @Override
  public void handleRequestError(final java.lang.String message) {
    InfoViewProxy.HandleRequestErrorEvent cmd = new InfoViewProxy.HandleRequestErrorEvent(message);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.MessageView2 view : b)
        view.handleRequestError(message);

      a.a(cmd);
    }
  }

  public class HandleRequestErrorEvent extends s1.b_2<app.views.MessageView2> {
    public final java.lang.String message;

    HandleRequestErrorEvent(final java.lang.String message) {
      super("handleRequestErrorEvent", t1.a_2.class);
      this.message = message;
    }

    @Override
    public void a(app.views.MessageView2 view) {
      view.handleRequestError(message);
    }
  }

  @Override
  public void showInfo(final java.lang.String info) {
    InfoViewProxy.ShowInfoEvent cmd = new InfoViewProxy.ShowInfoEvent(info);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.MessageView2 view : b)
        view.showInfo(info);

      a.a(cmd);
    }
  }

  /**
   * The info text is stored as given and handed unchanged to each view on a(view).
   */
  public class ShowInfoEvent extends s1.b_2<app.views.MessageView2> {
    public final java.lang.String info;

    ShowInfoEvent(final java.lang.String info) {
      super("showInfo", t1.a_2.class);
      this.info = info;
    }

    @Override
    public void a(app.views.MessageView2 view) {
      view.showInfo(info);
    }
  }

  @Override
  public void hideLoader() {
    InfoViewProxy.HideLoaderEvent cmd = new InfoViewProxy.HideLoaderEvent();
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.MessageView2 view : b)
        view.hideLoader();

      a.a(cmd);
    }
  }

  public class HideLoaderEvent extends s1.b_2<app.views.MessageView2> {

    HideLoaderEvent() {
      super("hideLoader", t1.a_2.class);
    }

    @Override
    public void a(app.views.MessageView2 view) {
      view.hideLoader();
    }
  }
}
