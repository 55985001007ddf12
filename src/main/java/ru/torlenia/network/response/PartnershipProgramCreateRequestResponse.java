package ru.torlenia.network.response;

import lombok.Getter;

public class PartnershipProgramCreateRequestResponse {

  /**
   * Plain field without @SerializedName; getter getMessage() comes from Lombok.
   */
  @Getter
  private String message;

}
