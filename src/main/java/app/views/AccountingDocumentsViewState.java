/*
 * Turns each AccountingDocumentsView call into a ViewCommand, hands it to the viewCommands queue,
 * and forwards the same arguments to every attached view. The five error and loader calls and
 * showDocuments use AddToEndSingleStrategy, so only the latest command of each class stays queued
 * for replay to a view that attaches later. openAccountingDocument uses OneExecutionStateStrategy,
 * so it runs once. Each event is a non-static inner class, so it also holds a reference to this
 * view state.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the view state and forwards it to the attached views.
public class AccountingDocumentsViewState extends MessageViewState<AccountingDocumentsView> implements AccountingDocumentsView {
    /**
     * Each method here passes its event to viewCommands.beforeApply before calling the views, even when none is
     * attached. viewCommands.afterApply runs only after the loop over a non-empty views completes, so an
     * exception from a view skips it.
     */
    @Override
    public void handleNoConnection(String message) {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent(message);
        this.viewCommands.beforeApply(noConnectionEvent);
        // With views null or empty the command only waits in the queue, and nothing reaches a
        // screen until a view attaches and apply replays it.
        if (this.views != null && !this.views.isEmpty()) {
            for (AccountingDocumentsView view : this.views) {
                view.handleNoConnection(message);
            }
            // afterApply lets the strategy act on the command only once every current view has run
            // the call.
            this.viewCommands.afterApply(noConnectionEvent);
        }
    }

    /**
     * Stores the caller's message as given, so apply(...) repeats handleNoConnection with identical
     * text.
     */
    public class NoConnectionEvent extends ViewCommand<AccountingDocumentsView> {
        /**
         * The message is kept without a null check, so a null given here is replayed as null.
         */
        public final String message;

        NoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountingDocumentsView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * This follows the same steps as handleNoConnection, using RequestErrorEvent. Because
     * AddToEndSingleStrategy matches by command class, a new request error replaces an earlier
     * queued one but leaves a queued no-connection event in place.
     */
    @Override
    public void handleRequestError(String message) {
        RequestErrorEvent requestErrorEvent = new RequestErrorEvent(message);
        this.viewCommands.beforeApply(requestErrorEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AccountingDocumentsView view : this.views) {
                view.handleRequestError(message);
            }
            this.viewCommands.afterApply(requestErrorEvent);
        }
    }

    public class RequestErrorEvent extends ViewCommand<AccountingDocumentsView> {
        public final String message;

        RequestErrorEvent(String message) {
            // This tag ends in Event, while RetryEvent uses the bare method name handleRetry.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountingDocumentsView view) {
            view.handleRequestError(message);
        }
    }

    @Override
    public void handleRetry() {
        // RetryEvent carries no arguments, so replay repeats the same bare handleRetry call.
        RetryEvent retryEvent = new RetryEvent();
        this.viewCommands.beforeApply(retryEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AccountingDocumentsView view : this.views) {
                view.handleRetry();
            }
            this.viewCommands.afterApply(retryEvent);
        }
    }

    public class RetryEvent extends ViewCommand<AccountingDocumentsView> {
        RetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingDocumentsView view) {
            view.handleRetry();
        }
    }

    @Override
    public void showLoader() {
        // ShowLoaderEvent and HideLoaderEvent are separate classes, so the queue can hold one of
        // each at the same time.
        ShowLoaderEvent showLoaderEvent = new ShowLoaderEvent();
        this.viewCommands.beforeApply(showLoaderEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AccountingDocumentsView view : this.views) {
                view.showLoader();
            }
            this.viewCommands.afterApply(showLoaderEvent);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<AccountingDocumentsView> {
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingDocumentsView view) {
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
        this.viewCommands.beforeApply(showItemsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AccountingDocumentsView view : this.views) {
                view.showDocuments(documentItems);
            }
            this.viewCommands.afterApply(showItemsEvent);
        }
    }

    public class ShowItemsEvent extends ViewCommand<AccountingDocumentsView> {
        /**
         * The caller's list reference is kept, so edits made to that list after showDocuments
         * appear when the command is replayed.
         */
        public final List<PartnershipProgramAccountingDocument> documents;

        ShowItemsEvent(List<PartnershipProgramAccountingDocument> documents) {
            super("showItems", AddToEndSingleStrategy.class);
            this.documents = documents;
        }

        @Override
        public void apply(AccountingDocumentsView view) {
            view.showDocuments(documents);
        }
    }

    @Override
    public void hideLoader() {
        // Queue order decides the final loader state on replay. For example, showLoader, then
        // hideLoader, then showLoader leaves the queue as [hide, show], because the second show
        // removes the first and is added at the end. A view attaching then ends with the loader
        // shown.
        HideLoaderEvent hideLoaderEvent = new HideLoaderEvent();
        this.viewCommands.beforeApply(hideLoaderEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AccountingDocumentsView view : this.views) {
                view.hideLoader();
            }
            this.viewCommands.afterApply(hideLoaderEvent);
        }
    }

    public class HideLoaderEvent extends ViewCommand<AccountingDocumentsView> {
        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingDocumentsView view) {
            view.hideLoader();
        }
    }

    /**
     * partOrderId is stored in documentNumber and owner in documentType. Replay passes them back
     * in this same order.
     */
    @Override
    public void openAccountingDocument(String partOrderId, String owner) {
        // The event is built with the arguments in the same order as the view call, which keeps
        // the field mapping in the constructor consistent.
        OpenAccountingDocumentEvent openAccountingDocumentEvent = new OpenAccountingDocumentEvent(partOrderId, owner);
        this.viewCommands.beforeApply(openAccountingDocumentEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (AccountingDocumentsView view : this.views) {
                view.openAccountingDocument(partOrderId, owner);
            }
            this.viewCommands.afterApply(openAccountingDocumentEvent);
        }
    }

    /**
     * Only this opening command in this class passes OneExecutionStateStrategy to super. The others pass AddToEndSingleStrategy.
     */
    public class OpenAccountingDocumentEvent extends ViewCommand<AccountingDocumentsView> {
        public final String documentNumber;
        public final String documentType;

        OpenAccountingDocumentEvent(String documentNumber, String documentType) {
            // This tag is not the method name. Under OneExecutionStateStrategy the command leaves
            // the queue after it runs, so a view attaching later does not open the document a
            // second time.
            super("openScreenTelvaTixAccountingDocument", OneExecutionStateStrategy.class);
            this.documentNumber = documentNumber;
            this.documentType = documentType;
        }

        @Override
        public void apply(AccountingDocumentsView view) {
            // The fields go back in constructor order. Swapping documentNumber and documentType
            // here would hand the view its name and balance arguments reversed.
            view.openAccountingDocument(documentNumber, documentType);
        }
    }
}
