package app.views;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

/**
 * showContractInfo takes the title colour as a String, before the message.
 */
public interface PartnershipProgramMembershipContractCreateView extends ErrorLoaderView {
    void showMembershipContract(PartnershipProgramMembershipContract membershipContract) ;
    void showContractInfo(String titleColor, String message) ;
    void hideContractInfo() ;
}
