package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each call as a command and applies it to every attached view.
public class DocumentsViewProxy extends MvpViewState<app.views.ScreenActionView> implements app.views.ScreenActionView {
  /**
   * The command reaches viewCommands.beforeApply first. The views in views are called next, and viewCommands.afterApply runs only if views is
   * neither null nor empty.
   */
  @Override
  public void showTelvaTixDocuments() {
    DocumentsViewProxy.ShowPartnershipDocumentsEvent cmd = new DocumentsViewProxy.ShowPartnershipDocumentsEvent();
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.ScreenActionView view : views)
        view.showTelvaTixDocuments();

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowPartnershipDocumentsEvent extends ViewCommand<app.views.ScreenActionView> {

    ShowPartnershipDocumentsEvent() {
      // The tag names a fragment rather than the method. OneExecutionStateStrategy is passed, as for
      // ShowDocumentDetailsEvent.
      super("showFragmentTelvaTixDocuments", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(app.views.ScreenActionView view) {
      view.showTelvaTixDocuments();
    }
  }

  @Override
  public void showDocumentDetails(final java.lang.String documentId) {
    DocumentsViewProxy.ShowDocumentDetailsEvent cmd = new DocumentsViewProxy.ShowDocumentDetailsEvent(documentId);
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.ScreenActionView view : views)
        view.showDocumentDetails(documentId);

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowDocumentDetailsEvent extends ViewCommand<app.views.ScreenActionView> {
    public final java.lang.String documentId;

    ShowDocumentDetailsEvent(final java.lang.String documentId) {
      // The tag showDocumentDetailsFragment differs from the method name. Only the id string is
      // carried to the view.
      super("showDocumentDetailsFragment", OneExecutionStateStrategy.class);
      this.documentId = documentId;
    }

    @Override
    public void apply(app.views.ScreenActionView view) {
      view.showDocumentDetails(documentId);
    }
  }
}
