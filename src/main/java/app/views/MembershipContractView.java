/*
 * Adds two calls to ErrorLoaderView: opening an update-app screen, and handling a program together
 * with its membership contract.
 */
package app.views;

import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

public interface MembershipContractView extends ErrorLoaderView {
    void openScreenUpdateApp();

    void handleProgram(PartnershipProgram partnershipProgram, PartnershipProgramMembershipContract membershipContract);
}
