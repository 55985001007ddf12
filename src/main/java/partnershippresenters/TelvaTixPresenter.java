package partnershippresenters;

import moxy.MvpPresenter;

import ui.profile.TelvaTixDocumentsView;

/**
 * Opens one accounting document when its id was given, otherwise the documents list.
 */
public class TelvaTixPresenter extends MvpPresenter<TelvaTixDocumentsView> {

    private final String documentId;

    public TelvaTixPresenter(String documentId) {
        this.documentId = documentId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (documentId == null) {
            getViewState().openDocumentsList();
        } else {
            getViewState().openDocument(documentId);
        }
    }
}
