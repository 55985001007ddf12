package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

public class PartnershipProgramMembershipContractResponse {

  /**
   * Getter is getPartnershipProgramMembershipContract(), following the long field name exactly.
   */
  @c_2("membership_contract")
  @Getter
  private PartnershipProgramMembershipContract partnershipProgramMembershipContract;

}
