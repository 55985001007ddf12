package ru.torlenia.network.response;

import lombok.Getter;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractTerms;

public class PartnershipProgramMembershipContractTermsResponse {

  /**
   * Plain field without c_2; Lombok generates getTerms() from it.
   */
  @Getter
  private PartnershipProgramMembershipContractTerms terms;

}
