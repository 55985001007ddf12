/*
 * Holds the contract object parsed from membership_contract, returned by
 * getPartnershipProgramMembershipContract(), or null if the key is absent.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

public class PartnershipProgramMembershipContractResponse {

  @SerializedName("membership_contract")
  @Getter
  private PartnershipProgramMembershipContract partnershipProgramMembershipContract;

}
