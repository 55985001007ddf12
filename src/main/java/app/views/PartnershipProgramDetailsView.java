/*
 * Declares the calls that drive a partnership program details screen: showing the program with its
 * contract and clinic addresses, opening related screens, confirming a created request and
 * reporting a contract as the result.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.ClinicAddress;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

public interface PartnershipProgramDetailsView extends MessageView {
    void openScreenPartnershipProgramMembershipContractTerms();
    /**
     * The boolean is only passed through to the contract info screen; the implementing view
     * decides its effect.
     */
    void openScreenPartnershipProgramMembershipContractInfo(boolean openDocumentUploading);
    void setResultOk(PartnershipProgramMembershipContract contract);
    void showClinicAddresses(List<ClinicAddress> addresses);
    void showDialogRequestCreated(String message);
    void openScreenPartnershipProgramSendRequest(PartnershipProgram program);
    void openScreenPartnershipProgramInfo(PartnershipProgram program);
    void showProgramWithContract(PartnershipProgram program, PartnershipProgramMembershipContract contract);
}
