/*
 * Extends ErrorLoaderView with void calls taking booleans, a program, text or a list of wrapped
 * agreements.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;

public interface PartnershipProgramSendRequestView extends ErrorLoaderView {

    void setSubtitleVisible(boolean visible);

    void setSendButtonEnabled(boolean enabled);

    void setTitle(PartnershipProgram program);

    /**
     * Redeclares the inherited showMessage with the same signature and adds no new behavior.
     */
    @Override
    void showMessage(String text);

    void showAgreements(List<ListItem2<PartnershipProgramRequestAgreement>> list);

    void setWarningVisible(boolean visible);

    void closeScreenWithResult(String text);
}
