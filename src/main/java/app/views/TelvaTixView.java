/*
 * Declares, on top of ErrorLoaderView, the calls a presenter makes to show a partnership
 * accounting document with its items, drive signing and phone confirmation, report a finished
 * download, and animate expanding or collapsing by position.
 */
package app.views;

import java.util.List;

import items.PartnershipDocumentItem;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

public interface TelvaTixView extends ErrorLoaderView {

    void calculateContainerStatusHeight();

    void showDialogDocumentSigned(String message);

    void setButtonSignHelperText(String text);

    void showDocumentInfo(PartnershipProgramAccountingDocument document, List<PartnershipDocumentItem> items);

    void showMessageDownloadCompleted();

    void hideContainerSign();

    void openScreenPhoneConfirmation(String phone);

    void setCollapsed();

    void expandAnimated(int position);

    void setBtnMoreTitle(int titleResId);

    void setRotation(int rotation);

    void collapseAnimated(int position);
}
