/*
 * Loads the list of accounting documents when the view first attaches and shows it once the
 * TelvaTixAccountingDocumentsEvent reply arrives. A click opens the chosen document by its id and
 * title. retryLoad repeats the load only when the inherited requestTag equals this presenter's
 * list request tag.
 */
package partnership;

import app.ui.base.ErrorHandlingPresenter;
import app.views.AccountingDocumentsView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.TelvaTixAccountingDocumentsEvent;

public class AccountingDocumentsPresenter extends ErrorHandlingPresenter<AccountingDocumentsView> {

    private final String requestDocuments = createRequestTag("REQUEST_ACCOUNTING_DOCUMENTS");

    private final TelvaTixApiClient apiClient;

    public AccountingDocumentsPresenter(TelvaTixApiClient apiClient) {
        this.apiClient = apiClient;
    }

    private void loadDocuments() {
        getViewState().showLoader();
        apiClient.getTelvaTixAccountingDocuments(requestDocuments);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadDocuments();
    }

    @Subscribe
    public void onEvent(TelvaTixAccountingDocumentsEvent event) {
        List<PartnershipProgramAccountingDocument> documents = event.getResponse().getData().getPartnershipProgramAccountingDocuments();
        getViewState().showDocuments(documents);
        // Calls handleRetry, then hides the loader that loadDocuments showed.
        getViewState().handleRetry();
        getViewState().hideLoader();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestDocuments);
    }

    public void onDocumentClick(PartnershipProgramAccountingDocument document) {
        getViewState().openAccountingDocument(document.getId(), document.getTitle());
    }

    public void retryLoad() {
        // Any other tag leaves retryLoad doing nothing.
        if (requestTag.equals(requestDocuments)) {
            loadDocuments();
        }
    }
}
