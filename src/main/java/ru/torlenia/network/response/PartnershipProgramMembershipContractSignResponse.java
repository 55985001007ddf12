package ru.torlenia.network.response;

import lombok.Getter;

public class PartnershipProgramMembershipContractSignResponse {

  /**
   * Plain field without c_2; getter getMessage() comes from Lombok.
   */
  @Getter
  private String message;

}
