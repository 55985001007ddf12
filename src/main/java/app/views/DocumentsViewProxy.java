package app.views;

// Records each call as a command and applies it to every attached view.
public class DocumentsViewProxy extends s1.a_2<app.views.ScreenActionView> implements app.views.ScreenActionView {
  /**
   * The command reaches a.b first. The views in b are called next, and a.a runs only if b is
   * neither null nor empty.
   */
  @Override
  public void showTelvaTixDocuments() {
    DocumentsViewProxy.ShowPartnershipDocumentsEvent cmd = new DocumentsViewProxy.ShowPartnershipDocumentsEvent();
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.ScreenActionView view : b)
        view.showTelvaTixDocuments();

      a.a(cmd);
    }
  }

  public class ShowPartnershipDocumentsEvent extends s1.b_2<app.views.ScreenActionView> {

    ShowPartnershipDocumentsEvent() {
      // The tag names a fragment rather than the method. t1.c_2 is passed, as for
      // ShowDocumentDetailsEvent.
      super("showFragmentTelvaTixDocuments", t1.c_2.class);
    }

    @Override
    public void a(app.views.ScreenActionView view) {
      view.showTelvaTixDocuments();
    }
  }

  @Override
  public void showDocumentDetails(final java.lang.String documentId) {
    DocumentsViewProxy.ShowDocumentDetailsEvent cmd = new DocumentsViewProxy.ShowDocumentDetailsEvent(documentId);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.ScreenActionView view : b)
        view.showDocumentDetails(documentId);

      a.a(cmd);
    }
  }

  public class ShowDocumentDetailsEvent extends s1.b_2<app.views.ScreenActionView> {
    public final java.lang.String documentId;

    ShowDocumentDetailsEvent(final java.lang.String documentId) {
      // The tag showDocumentDetailsFragment differs from the method name. Only the id string is
      // carried to the view.
      super("showDocumentDetailsFragment", t1.c_2.class);
      this.documentId = documentId;
    }

    @Override
    public void a(app.views.ScreenActionView view) {
      view.showDocumentDetails(documentId);
    }
  }
}
