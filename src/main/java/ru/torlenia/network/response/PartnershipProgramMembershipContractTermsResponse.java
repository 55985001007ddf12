package ru.torlenia.network.response;

import lombok.Getter;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractTerms;

public class PartnershipProgramMembershipContractTermsResponse {

  /**
   * Plain field without @SerializedName; Lombok generates getTerms() from it.
   */
  @Getter
  private PartnershipProgramMembershipContractTerms terms;

}
