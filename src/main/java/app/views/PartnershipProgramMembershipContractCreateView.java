/*
 * Adds three calls to ErrorLoaderView: close with a membership contract, take two account strings,
 * and open the profile screen.
 */
package app.views;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

public interface PartnershipProgramMembershipContractCreateView extends ErrorLoaderView {
    void closeContainerWithResult(PartnershipProgramMembershipContract membershipContract) ;
    void setupAccountInfo(String email, String phone) ;
    void openScreenProfile() ;
}
