/*
 * Carries one program object from the partner_program key; TelvaTixResponse reads the plural
 * partner_programs key instead.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.telvatix.PartnershipProgram;

public class PartnershipProgramResponse {

  @SerializedName("partner_program")
  @Getter
  private PartnershipProgram partnershipProgram;

}
