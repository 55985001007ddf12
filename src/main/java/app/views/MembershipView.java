/*
 * Declares the calls a membership screen takes beyond ErrorLoaderView: int titles and visibility
 * flags for its buttons, animated expand and collapse by a caller-given height, screen navigation,
 * one-time dialogs and messages, and showing a contract with its document items.
 * MembershipViewDispatcher implements all of the calls declared here.
 */
package app.views;

import java.util.List;

import items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

public interface MembershipView extends ErrorLoaderView {
    void setBtnMoreTitle(int titleRes);

    void setActionButtonHelperTextVisible(boolean visible);

    void showDialogSuccess(String operationContent);

    void calculateContainerStatusHeight();

    void setAttachmentsBlockVisible(boolean visible);

    /**
     * The dispatcher queues this with OneExecutionStateStrategy, so once it has reached the
     * attached views it is not replayed to views that attach later.
     */
    void setRotation(int rotation);

    void setActionButtonTitle(int titleRes);

    void setResultOk();

    void setActionButtonHelperText(String message);

    void openScreenPhoneConfirmation(String article);

    void showMessageDownloadCompleted();

    void expandAnimated(int viewHeight);

    void showInfo(PartnershipProgramMembershipContract membershipContract, List<PartnershipDocumentItem> items);

    void setCollapsed();

    void collapseAnimated(int viewHeight);

    void setActionButtonVisible(boolean visible);

    void openScreenUploadDocuments(String articleTitle);
}
