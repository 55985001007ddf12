package ui.profile;

import moxy.MvpView;

/**
 * The documents container shows either the accounting documents list or one document.
 */
public interface TelvaTixDocumentsView extends MvpView {
    void openDocumentsList();

    void openDocument(String guid);
}
