/*
 * Drives the screen for one partnership-program accounting document: loading it, showing its
 * status timeline, expanding and collapsing its details, downloading its files and signing it.
 * onFirstViewAttach shows the loader and sends the request. The reply arrives as a
 * PartnershipProgramAccountingDocumentEvent, which fills the view and decides whether the sign
 * block stays. signDocument sends the code together with the account phone, and the signing reply
 * shows a dialog and hides the sign block. shouldHandleTag accepts the tags of both requests. A
 * PartnerProgramsAccountingDocumentUpdateEvent on the bus triggers a fresh document request.
 */
package partnership;

import app.core.AccountPreferences;
import app.core.FormatUtils;
import app.core.ResourceHelper;
import app.downloads.DownloadController;
import app.ui.base.ErrorHandlingPresenter;
import app.views.TelvaTixView;

import items.PartnershipDocumentItem;

import java.util.ArrayList;
import java.util.List;

import mappers.StatusTimelineBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.torlenia.R;
import ru.torlenia.models.eventbus.PartnerProgramsAccountingDocumentUpdateEvent;
import ru.torlenia.models.telvatix.PartnershipProgramFile;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocumentStatusCode;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramAccountingDocumentEvent;
import ru.torlenia.network.events.SignPartnershipProgramAccountingDocumentEvent;

public class AccountingDocumentPresenter extends ErrorHandlingPresenter<TelvaTixView> {

    private final String programId;
    private final String documentId;
    /**
     * These tags let the base presenter match responses and errors to this presenter's requests;
     * shouldHandleTag checks against them.
     */
    private final String requestAccountingDocument = createRequestTag("REQUEST_ACCOUNTING_DOCUMENT");
    private final String requestAccountingDocumentSign = createRequestTag("REQUEST_ACCOUNTING_DOCUMENT_SIGN");

    private final TelvaTixApiClient apiClient;
    private final ResourceHelper resources;
    private final DownloadController fileDownloader;
    private final AccountPreferences userSession;
    private final StatusTimelineBuilder statusMapper;

    /**
     * -1 means unset. setDocumentPosition accepts only the first value, and the expand and
     * collapse animations use it.
     */
    private int documentPosition = -1;
    /**
     * Tracks whether the details are shown. onSubsequentUpdate turns it into a rotation of 180
     * when expanded and 0 when collapsed.
     */
    private boolean expanded = false;
    private String signature;

    public AccountingDocumentPresenter(String programId, String documentId, TelvaTixApiClient apiClient, ResourceHelper resources, DownloadController fileDownloader, AccountPreferences userSession, StatusTimelineBuilder statusMapper) {
        this.programId = programId;
        this.documentId = documentId;
        this.apiClient = apiClient;
        this.resources = resources;
        this.fileDownloader = fileDownloader;
        this.userSession = userSession;
        this.statusMapper = statusMapper;
    }

    private void requestDocument() {
        apiClient.getTelvaTixAccountingDocument(requestAccountingDocument, programId);
    }

    private void requestSign(String code) {
        // The account phone is taken from the stored session and sent together with the code.
        apiClient.signTelvaTixAccountingDocument(requestAccountingDocumentSign,
                programId,
                code,
                userSession.getAccountPhone());
    }

    private void onFileDownloaded(long fileId) {
        getViewState().showMessageDownloadCompleted();
    }

    public void downloadDocument(PartnershipProgramFile file) {
        // When the download completes, onFileDownloaded shows a completion message.
        fileDownloader.enqueueWithTitle(file.getUrl(), file.getTitle(), this::onFileDownloaded);
    }

    /**
     * Only the first call has an effect. Later calls keep the stored position and do not collapse
     * the view again.
     */
    public void setDocumentPosition(Integer documentPosition) {
        if (this.documentPosition == -1) {
            this.documentPosition = documentPosition;
            getViewState().setCollapsed();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The loader is shown before the request so it covers the wait. The document event hides
        // it when the reply arrives.
        getViewState().showLoader();
        requestDocument();
    }

    @Subscribe
    public void onEvent(PartnershipProgramAccountingDocumentEvent event) {
        PartnershipProgramAccountingDocument document = event.getResponse().getData().getDocument();
        // The statuses are copied into a new list before the timeline is built. The colour comes
        // from the document's last valid status.
        List<PartnershipDocumentItem> timeline = statusMapper.buildTimeline(new ArrayList<>(document.getStatuses()), resources.getColor(document.getLastValidStatusColorId()));
        getViewState().showDocumentInfo(document, timeline);
        getViewState().calculateContainerStatusHeight();

        // While the document awaits a signature, the sign helper text shows the formatted account phone.
        // In any other status the sign container is hidden instead.
        if (document.getStatus().getCode().equals(PartnershipProgramAccountingDocumentStatusCode.AWAITING_SIGNATURE)) {
            getViewState().setButtonSignHelperText(resources.getFormattedString(R.string.screen_partnership_program_accounting_document_sign_helper_text, userSession.getAccount().getPhoneUiFormatted()));
        } else {
            getViewState().hideContainerSign();
        }
        // On success, handleRetry and hideLoader run last, here and in the signing reply alike.
        getViewState().handleRetry();
        getViewState().hideLoader();
    }

    @Override
    protected void onSubsequentUpdate() {
        super.onSubsequentUpdate();
        // Reapplies the arrow rotation on each later update reported by the base class: 180 when
        // expanded, 0 when collapsed.
        int value = expanded ? 180 : 0;
        getViewState().setRotation(value);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        // Returns true only for the two tags this presenter created.
        return tag.equals(requestAccountingDocument) || tag.equals(requestAccountingDocumentSign);
    }

    public void toggleExpanded() {
        // Each call flips the state and swaps the button title. The animation uses
        // documentPosition, which stays -1 until setDocumentPosition has run.
        if (expanded){
            getViewState().collapseAnimated(documentPosition);
            getViewState().setBtnMoreTitle(R.string.screen_partnership_program_accounting_document_button_title_more);
            expanded = false;
        }
        else{
            getViewState().expandAnimated(documentPosition);
            getViewState().setBtnMoreTitle(R.string.screen_partnership_program_accounting_document_button_title_сollapse);
            expanded = true;
        }
    }

    public void copyReferralLink() {
        getViewState().openScreenPhoneConfirmation(FormatUtils.formatInn(userSession.getAccountPhone()));
    }

    public void signDocument(String code) {
        this.signature = code;
        getViewState().showLoader();
        requestSign(code);
    }

    @Subscribe
    public void onEvent(SignPartnershipProgramAccountingDocumentEvent event) {
        // The server's message becomes the dialog title, and the sign block is hidden after a
        // successful sign reply.
        String title = event.getResponse().getData().getMessage();
        getViewState().showDialogDocumentSigned(title);
        getViewState().hideContainerSign();
        getViewState().handleRetry();
        getViewState().hideLoader();
    }

    /**
     * Delivered on the main thread. It re-requests the document without showing the loader, so the
     * view is refilled when the reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartnerProgramsAccountingDocumentUpdateEvent event) {
        requestDocument();
    }
}
