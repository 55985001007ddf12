package app.views;

import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

public interface MembershipContractView extends ErrorLoaderView {
    void closeContractView();

    /**
     * Takes both the program and its membership contract in one call.
     */
    void showContractDialog(PartnershipProgram partnershipProgram, PartnershipProgramMembershipContract membershipContract);
}
