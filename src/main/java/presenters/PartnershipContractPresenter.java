/*
 * Shows a partnership membership contract, its status timeline and the action that fits its
 * status, and runs the signing flow. Contract and sign requests go out with two tags made per
 * instance, and their answers return as event-bus events. Signing takes two steps: the sign
 * response stores its message and requests the contract again, and the next contract event shows
 * that message once. The presenter also keeps a one-time expand position and an expanded flag for
 * the collapsible timeline block.
 */
package presenters;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.ResourceHelper;
import app.downloads.DownloadController;
import app.ui.base.ErrorHandlingPresenter;
import app.views.MembershipView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import items.PartnershipDocumentItem;

import mappers.StatusTimelineBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.torlenia.R;
import ru.torlenia.models.eventbus.PartnerProgramsMembershipContractUpdateEvent;
import ru.torlenia.models.telvatix.PartnershipProgramFile;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractStatusCode;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramMembershipContractEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractSignEvent;

public class PartnershipContractPresenter extends ErrorHandlingPresenter<MembershipView> {
    /**
     * Per-instance tags let shouldHandleTag and retry tell this presenter's two requests apart.
     */
    private final String contractRequestTag = createRequestTag("REQUEST_MEMBERSHIP_CONTRACT");
    private final String signRequestTag = createRequestTag("REQUEST_MEMBERSHIP_CONTRACT_SIGN");
    private final TelvaTixApiClient partnershipApiClient;
    private final ResourceHelper resources;
    private final DownloadController fileDownloader;
    private final AccountPreferences userSession;
    private final AnalyticsHelper eventTracker;
    private final StatusTimelineBuilder statusMapper;

    /**
     * One-shot flag: when true, the first loaded contract opens the document upload screen, and
     * then the flag is cleared.
     */
    private boolean openDocumentsOnLoad;
    /**
     * Null until the first contract event. updateSignButtons and onContractActionClick read it, so
     * they must run only after a load.
     */
    private PartnershipProgramMembershipContract contract;
    @Nullable
    private String signMessage = null;
    /**
     * Last entered code, kept so that retry can resend the sign request.
     */
    private String signature;

    /**
     * -1 means no position has been stored yet; only the first value passed to setExpandedPosition
     * is kept.
     */
    private int expandedPosition = -1;
    private boolean expanded = false;

    public PartnershipContractPresenter(boolean openDocumentsOnLoad,
                                        TelvaTixApiClient partnershipApiClient,
                                        ResourceHelper resources,
                                        DownloadController fileDownloader,
                                        AccountPreferences userSession,
                                        AnalyticsHelper eventTracker,
                                        StatusTimelineBuilder statusMapper) {
        this.openDocumentsOnLoad = openDocumentsOnLoad;
        this.partnershipApiClient = partnershipApiClient;
        this.resources = resources;
        this.fileDownloader = fileDownloader;
        this.userSession = userSession;
        this.eventTracker = eventTracker;
        this.statusMapper = statusMapper;
    }

    private void requestContract() {
        partnershipApiClient.getMembershipContract(contractRequestTag);
    }

    private void signContract(String signature) {
        partnershipApiClient.signMembershipContract(signRequestTag, userSession.getAccountPhone(), signature);
    }

    /**
     * Chooses the action button from the status. Awaiting signing shows a sign button with helper
     * text that contains the formatted account phone. Either document-awaiting status shows an
     * upload button without helper text. Any other status hides both the button and the helper
     * text.
     */
    private void updateSignButtons() {
        if (contract.getStatus().getCode().equals(PartnershipProgramMembershipContractStatusCode.AWAITING_SIGNING)) {
            getViewState().setActionButtonTitle(R.string.screen_partnership_program_membership_contract_info_action_button_title_sign);
            getViewState().setActionButtonVisible(true);
            getViewState().setActionButtonHelperText(resources.getFormattedString(R.string.screen_partnership_program_membership_contract_info_sign_helper_text, userSession.getAccount().getPhoneUiFormatted()));
            getViewState().setActionButtonHelperTextVisible(true);
        } else if (contract.getStatus().getCode().equals(PartnershipProgramMembershipContractStatusCode.AWAITING_DOCUMENTS)
                || contract.getStatus().getCode().equals(PartnershipProgramMembershipContractStatusCode.AWAITING_ADDITIONAL_DOCUMENTS)) {
            getViewState().setActionButtonTitle(R.string.screen_partnership_program_membership_contract_info_action_button_title_upload_documents);
            getViewState().setActionButtonVisible(true);
            getViewState().setActionButtonHelperTextVisible(false);
        } else {
            getViewState().setActionButtonVisible(false);
            getViewState().setActionButtonHelperTextVisible(false);
        }
    }

    private void onDownloadProgress(long progress) {
        getViewState().showMessageDownloadCompleted();
    }

    public void refresh() {
        getViewState().showLoader();
        getViewState().setResultOk();
        requestContract();
    }

    public void downloadFile(PartnershipProgramFile file) {
        // onDownloadProgress is the downloader's callback; each call shows the download-completed
        // message.
        fileDownloader.enqueueWithTitle(file.getUrl(), file.getTitle(), this::onDownloadProgress);
    }

    public void setExpandedPosition(Integer expandedPosition) {
        // Once a position is stored, later calls are ignored; the first call also collapses the
        // block.
        if (this.expandedPosition == -1) {
            this.expandedPosition = expandedPosition;
            getViewState().setCollapsed();
        }
    }

    public void retry() {
        // requestTag is compared with the two tags so the matching request is sent again; the sign
        // request reuses the last stored code.
        if (requestTag.equals(contractRequestTag)) {
            requestContract();
        } else if (requestTag.equals(signRequestTag)) {
            signContract(signature);
        }
    }

    public void onSignCodeEntered(String signature) {
        // The code is stored before sending so that retry can resend the same signature.
        this.signature = signature;
        getViewState().showLoader();
        signContract(signature);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showLoader();
        requestContract();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(PartnershipProgramMembershipContractEvent event) {
        // Stores the contract for later clicks and colors the timeline with the last valid status
        // color, then refreshes the buttons and the attachments block.
        contract = event.getResponse().getData().getPartnershipProgramMembershipContract();
        int color = resources.getColor(contract.getLastValidStatusColorId());
        List<PartnershipDocumentItem> statusList
                = statusMapper.buildTimeline(new ArrayList<>(contract.getStatuses()), color);
        getViewState().showInfo(contract, statusList);
        getViewState().calculateContainerStatusHeight();
        updateSignButtons();
        getViewState().setAttachmentsBlockVisible(contract.getStatus().getCode().shouldShowContractFileDownload());

        // Runs after updateSignButtons so the action button stays hidden once signing has
        // succeeded.
        if (signMessage != null) {
            getViewState().showDialogSuccess(signMessage);
            getViewState().setActionButtonVisible(false);
            getViewState().setResultOk();
            signMessage = null;
        }

        getViewState().handleRetry();

        if (openDocumentsOnLoad) {
            // The flag is cleared before opening so that later reloads, such as the one after
            // signing, do not open the upload screen again.
            openDocumentsOnLoad = false;
            getViewState().openScreenUploadDocuments(contract.getId());
            eventTracker.logPartnershipsDocumentsUploadOpen();
        }

        getViewState().hideLoader();
    }

    @Override
    protected void onSubsequentUpdate() {
        super.onSubsequentUpdate();
        // Restores the arrow rotation after the view is recreated: 180 degrees while expanded, 0
        // while collapsed.
        getViewState().setRotation(expanded ? 180 : 0);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(contractRequestTag) || tag.equals(signRequestTag);
    }

    public void onContractActionClick() {
        // Both document-awaiting statuses open the upload screen, and awaiting signing opens phone
        // confirmation with the stored account phone. Any other status does nothing.
        switch (contract.getStatus().getCode()) {
            case AWAITING_DOCUMENTS:
                getViewState().openScreenUploadDocuments(contract.getId());
                break;
            case AWAITING_ADDITIONAL_DOCUMENTS:
                getViewState().openScreenUploadDocuments(contract.getId());
                break;
            case AWAITING_SIGNING:
                getViewState().openScreenPhoneConfirmation(AccountPreferences.getInstance().getAccountPhone());
                break;
        }
    }

    /**
     * Animates the stored position, swaps the button title between more and collapse, and flips
     * the expanded flag.
     */
    public void toggleExpanded() {
        if (expanded) {
            getViewState().collapseAnimated(expandedPosition);
            getViewState().setBtnMoreTitle(R.string.screen_partnership_program_accounting_document_button_title_more);
            expanded = false;
        } else {
            getViewState().expandAnimated(expandedPosition);
            getViewState().setBtnMoreTitle(R.string.screen_partnership_program_accounting_document_button_title_сollapse);
            expanded = true;
        }
    }

    public void onDetailsRetry() {
        getViewState().setResultOk();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(PartnershipProgramMembershipContractSignEvent event) {
        // The message is kept until the reloaded contract arrives rather than shown here, so the
        // dialog appears together with the updated status.
        signMessage = event.getResponse().getData().getMessage();
        requestContract();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartnerProgramsMembershipContractUpdateEvent event) {
        // Any posted update event reloads the contract; this handler runs on the main thread.
        requestContract();
    }
}
