package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.telvatix.PartnershipProgram;

public class PartnershipProgramResponse {

  /**
   * Key is "partner_program"; the getter is getPartnershipProgram().
   */
  @c_2("partner_program")
  @Getter
  private PartnershipProgram partnershipProgram;

}
