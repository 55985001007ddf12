package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

// Records each command in the view state and forwards it to the attached views.
public class TelvaTixViewDispatcher extends s1.a_2<AccountingDocumentsView> implements AccountingDocumentsView {
    /**
     * Each method here passes its event to this.a.b before calling the views, even when none is
     * attached. this.a.a runs only after the loop over a non-empty this.b completes, so an
     * exception from a view skips it.
     */
    @Override
    public void handleNoConnection(String message) {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent(message);
        this.a.b(noConnectionEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountingDocumentsView view : this.b) {
                view.handleNoConnection(message);
            }
            this.a.a(noConnectionEvent);
        }
    }

    /**
     * Stores the caller's message as given, so a(...) repeats handleNoConnection with identical
     * text.
     */
    public class NoConnectionEvent extends s1.b_2<AccountingDocumentsView> {
        public final String message;

        NoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountingDocumentsView view) {
            view.handleNoConnection(message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        RequestErrorEvent requestErrorEvent = new RequestErrorEvent(message);
        this.a.b(requestErrorEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountingDocumentsView view : this.b) {
                view.handleRequestError(message);
            }
            this.a.a(requestErrorEvent);
        }
    }

    public class RequestErrorEvent extends s1.b_2<AccountingDocumentsView> {
        public final String message;

        RequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountingDocumentsView view) {
            view.handleRequestError(message);
        }
    }

    @Override
    public void handleRetry() {
        RetryEvent retryEvent = new RetryEvent();
        this.a.b(retryEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountingDocumentsView view : this.b) {
                view.handleRetry();
            }
            this.a.a(retryEvent);
        }
    }

    public class RetryEvent extends s1.b_2<AccountingDocumentsView> {
        RetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(AccountingDocumentsView view) {
            view.handleRetry();
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent showLoaderEvent = new ShowLoaderEvent();
        this.a.b(showLoaderEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountingDocumentsView view : this.b) {
                view.showLoader();
            }
            this.a.a(showLoaderEvent);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<AccountingDocumentsView> {
        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(AccountingDocumentsView view) {
            view.showLoader();
        }
    }

    /**
     * The document list is stored as the same instance. Its tag is "showItems", like the other
     * dispatchers, not the method name.
     */
    @Override
    public void showDocuments(List<PartnershipProgramAccountingDocument> documentItems) {
        ShowItemsEvent showItemsEvent = new ShowItemsEvent(documentItems);
        this.a.b(showItemsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountingDocumentsView view : this.b) {
                view.showDocuments(documentItems);
            }
            this.a.a(showItemsEvent);
        }
    }

    public class ShowItemsEvent extends s1.b_2<AccountingDocumentsView> {
        public final List<PartnershipProgramAccountingDocument> documents;

        ShowItemsEvent(List<PartnershipProgramAccountingDocument> documents) {
            super("showItems", t1.a_2.class);
            this.documents = documents;
        }

        @Override
        public void a(AccountingDocumentsView view) {
            view.showDocuments(documents);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent hideLoaderEvent = new HideLoaderEvent();
        this.a.b(hideLoaderEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountingDocumentsView view : this.b) {
                view.hideLoader();
            }
            this.a.a(hideLoaderEvent);
        }
    }

    public class HideLoaderEvent extends s1.b_2<AccountingDocumentsView> {
        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(AccountingDocumentsView view) {
            view.hideLoader();
        }
    }

    /**
     * partOrderId is stored in documentNumber and owner in documentType. Replay passes them back
     * in this same order.
     */
    @Override
    public void openAccountingDocument(String partOrderId, String owner) {
        OpenAccountingDocumentEvent openAccountingDocumentEvent = new OpenAccountingDocumentEvent(partOrderId, owner);
        this.a.b(openAccountingDocumentEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountingDocumentsView view : this.b) {
                view.openAccountingDocument(partOrderId, owner);
            }
            this.a.a(openAccountingDocumentEvent);
        }
    }

    /**
     * Only this opening command in this class passes t1.c_2 to super. The others pass t1.a_2.
     */
    public class OpenAccountingDocumentEvent extends s1.b_2<AccountingDocumentsView> {
        public final String documentNumber;
        public final String documentType;

        OpenAccountingDocumentEvent(String documentNumber, String documentType) {
            super("openScreenTelvaTixAccountingDocument", t1.c_2.class);
            this.documentNumber = documentNumber;
            this.documentType = documentType;
        }

        @Override
        public void a(AccountingDocumentsView view) {
            view.openAccountingDocument(documentNumber, documentType);
        }
    }
}
